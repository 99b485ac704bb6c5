/*
 * Shows the stored wave of one ECG record, chosen by the ecgId intent extra, in an EcgView and
 * lets horizontal flings page through it. init loads the record from the database, converts each
 * sample to a screen height, and copies a window of displayLength samples into displayHeights;
 * updateEcgPoints then writes that window into the view's y array with a fixed offset. A fling
 * shifts the window by 1500 samples per loop pass and posts message 1, whose handler rewrites the
 * points and invalidates the view. The static ecg_scale and distance_move are reset when the
 * activity is destroyed.
 */
package com.b569648152.nwz.chart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.b569648152.nwz.BaseActivity;
import com.b569648152.nwz.R;
import com.b569648152.nwz.entity.Ecg;
import com.b569648152.nwz.entity.EcgWave;
import com.b569648152.nwz.util.JkzmDBHelper;
import com.b569648152.nwz.view.EcgView;

import java.util.List;

public class EcgChartActivity extends BaseActivity 
							  implements GestureDetector.OnGestureListener ,
							  			 View.OnTouchListener{
	public static float ecg_scale = 0.0f;
	/**
	 * Number of samples shown at once; displayHeights and the view's y array are indexed up to
	 * this length.
	 */
	public static final int displayLength = 3000; 
	/**
	 * startIndex and endIndex bound the visible window in waveHeights, and every shift moves both
	 * by the same amount, so their gap stays displayLength.
	 */
	private int startIndex;
	private int endIndex;
	private float[] waveHeights; 
	private float[] displayHeights = new float[displayLength];
	private int waveCount = 0;
	private int ecgId;
	public EcgView<AttributeSet> ecgHistory;  
	public static int distance_move = 0;
	GestureDetector gestureDetector = new GestureDetector(this);
	
	/**
	 * Message 1 runs refreshChart on the looper of the thread that created the activity, so each
	 * fling pass queues one redraw.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 1:refreshChart();break;
			}
			super.handleMessage(msg);
		};
	};
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_ecg_chart);   
	}
	
	@Override
	protected void init(Bundle savedInstanceState){
		try{
			setMyActTitle("心电曲线");
			Intent intent = getIntent();
			Bundle extras = intent.getExtras();
			ecgId = extras.getInt("ecgId");
			// bindViews must run before loadEcgWaves, which reads ecgHistory.height and writes
			// into ecgHistory.y.
			bindViews();
			loadEcgWaves();
		}catch(Exception ex){
			Log.e("EcgChartActivity", ex.getMessage(), ex);
		}
	}
	
	private void bindViews() {
		ecgHistory = (EcgView<AttributeSet>)findViewById(R.id.ecghistory);  
		ecgHistory.setOnTouchListener(this); 
		ecgHistory.setLongClickable(true); 
	}
	
	private void sendHandlerMessage(int what){  
        Message m=Message.obtain();  
        m.what=what;  
        handler.sendMessage(m);  
    }  

	private void refreshChart() {
		updateEcgPoints();
		ecgHistory.postInvalidate();  //刷新当前View
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try{
			switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				break;
			}
		}catch(Exception ex){
			Log.e("EcgChartActivity", ex.getMessage(), ex);
		}
		return super.onOptionsItemSelected(item);
	}
	
	private void loadEcgWaves() {
		Ecg ecg = JkzmDBHelper.getEcgById(this, ecgId);
		if(ecg != null){
			List<EcgWave> waves = ecg.getWaves();
			waveCount = waves.size();
			waveHeights = new float[waveCount];
			if(waves != null && waves.size() > 0){
				for(int i = 0 ; i < waves.size() ; i ++) {
					EcgWave wave = waves.get(i);
					int data = wave.getData();
					// Centres the wave on half the view height, inverted and doubled: in a view
					// 400 high a sample of 10 becomes 200 - 20 = 180.
					waveHeights[i]= ecgHistory.height/2 - data*2;
				}
				startIndex = 0;
				endIndex = displayLength;
				// Records shorter than the window are padded with zeros after the real samples.
				if(waveCount >= displayLength) {
					for(int i = 0 ; i < displayLength ; i++) {
						displayHeights[i] = waveHeights[i];
					}
				} else {
					for(int i = 0 ; i< waveCount ; i ++) {
						displayHeights[i] = waveHeights[i];
					}
					for(int i = waveCount ; i < displayLength ; i ++) {
						displayHeights[i] = 0;
					}
				}
				updateEcgPoints();
			}
		}
	}

	private void updateEcgPoints() {
		for(int i = 0 ; i < displayLength; i ++) {
			// Both branches give 150 for a zero height, so every point ends up as its height plus
			// 150.
			if(displayHeights[i] == 0) {
				ecgHistory.y[i]= 150.0f;
			} else {
				ecgHistory.y[i]= displayHeights[i] + 150.0f; 
			}
		}
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}


	@Override
	public void onShowPress(MotionEvent e) {
		
	}


	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}


	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}


	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {  
		// lastX is positive for a right-to-left swipe and lastY for a left-to-right one; either
		// must exceed 50 pixels to count.
		float lastX = e1.getX()-e2.getX(); 
		float lastY = e2.getX()-e1.getX(); 
		if(lastX > 50){
			if (Math.abs(velocityX) <= 1000.0f){
				
			}else{
				// Each pass moves the window 1500 samples later and adds 500 to the velocity, so a
				// fling at -2600 runs four passes (-2600, -2100, -1600, -1100) and stops at -600.
				// The window only moves while endIndex is below waveCount - 1500, but a refresh is
				// sent every pass.
				while(velocityX < -1000.0f){
					if(endIndex < waveCount - 1500) {
						startIndex += 1500;
						endIndex += 1500;
						for(int i = 0 ; i < displayLength ; i ++) {
							displayHeights[i]= waveHeights[startIndex + i];
						}
					}  
					sendHandlerMessage(1); 
					velocityX+=500.0f;
				}
			}
		}else if(lastY > 50){
			if (velocityX<1000.0f){
				
			}else{
				// Mirror case: each pass moves the window 1500 samples earlier while at least 1500
				// lie before it, and lowers the velocity by 500.
				while(velocityX > 1000.0f ){
					if(startIndex >= 1500 ) {
						startIndex-=1500 ;
						endIndex-=1500 ;
						for(int i = 0 ; i < displayLength ; i ++) {
							displayHeights[i]= waveHeights[startIndex + i];
						}
					}  
					sendHandlerMessage(1);
					velocityX-=500.0f;
				} 
			}
		}
		return false;
	}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		event.getPointerCount();
		// Touches on the chart go to the GestureDetector, which calls back onFling above.
		return gestureDetector.onTouchEvent(event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// These statics outlive the activity, so they are reset here and a later instance starts
		// from zero.
		ecg_scale = 0.0f;
		distance_move = 0;
	}
	
}
