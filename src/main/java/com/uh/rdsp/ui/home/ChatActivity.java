/*
 * Shows a one-to-one chat with a doctor passed in the intent, backed by message history in
 * DBManager and live delivery through a bound XXService. init derives the peer JID and page count;
 * each onResume binds the service, reloads the first page and registers the broadcast receiver
 * that onPause unregisters. Once the service connects it logs in if needed, and the CONNECTED
 * callback creates the Chat that the keyboard send path uses, while the send button goes through
 * the service. Pull-to-refresh appends further pages, and every sent or received message joins the
 * shared list and is saved or status-updated in the database.
 */
package com.uh.rdsp.ui.home;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.john.testlog.MyLogger;
import com.uh.rdsp.R;
import com.uh.rdsp.adapter.MessageAdapter;
import com.uh.rdsp.base.BaseActivity;
import com.uh.rdsp.bean.AfterAdvisory;
import com.uh.rdsp.chat.IConnectionStatusCallback;
import com.uh.rdsp.chat.XXService;
import com.uh.rdsp.db.DBManager;
import com.uh.rdsp.ui.booking.doctor.DoctorMainActivity;
import com.uh.rdsp.push.IMMessage;
import com.uh.rdsp.url.MyConst;
import com.uh.rdsp.util.DateUtil;
import com.uh.rdsp.util.DebugLog;
import com.uh.rdsp.util.L;
import com.uh.rdsp.util.UIUtil;
import com.uh.rdsp.util.ViewUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.packet.Message;

public class ChatActivity extends BaseActivity implements IConnectionStatusCallback{
	public static final String INTENT_EXTRA_USERNAME = ChatActivity.class
			.getName() + ".username";

	/**
	 * Broadcast action the receiver filters on; incoming chat messages arrive as intents with this
	 * action.
	 */
	public static String action = "cn.com.new_msg";
	private Button sendButton;
	private TextView titleView;
	private EditText inputEdit;
	private MessageAdapter messageAdapter;
	private ListView listView;
	private ImageView contactInfoImage;
	@BindView(R.id.layout_tip)
	RelativeLayout mLayoutTip;
	private String chatJid = "someone@chat-host.example";

	private SwipeRefreshLayout refreshLayout;
	/**
	 * Shared by the adapter, the refresh handler, both send paths and the receiver; onResume
	 * replaces it with a fresh list each time.
	 */
	private List<IMMessage> messages = new ArrayList<IMMessage>();

	private int chatCount;// 记录双方聊天记录的总数
	private int pageCount;// 数据分页查询的总页数
	private Chat chat = null;
	private XXService xxService;

	private final String TAG = "ChatActivity";
	/**
	 * 1-based index of the last page loaded into messages.
	 */
	private int currentPage = 1;
	private final int pageSize = 10;// 每一页加载的数据量

	private String doctorUid;
	private String doctorPicUrl;
	private String doctorName;
	private AfterAdvisory.ResultEntity.MydoctorEntity doctorInfo;

	@Override
	protected boolean isAdd2ActivityList1() {
		return true;
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_newchat);
	}

	@Override
	public void init(Bundle paramBundle) {
		ViewUtil.hideView(mLayoutTip, true);
		// The "ContactInfo" extra is required: without it the next line throws.
		doctorInfo = (AfterAdvisory.ResultEntity.MydoctorEntity) getIntent().getSerializableExtra
				("ContactInfo");
		doctorUid = doctorInfo.getDoctoruid() + "";
		doctorPicUrl = doctorInfo.getPictureurl();
		doctorName = doctorInfo.getDoctorname();
		MyLogger.showLogWithLineNum(Log.VERBOSE,"phone: " + doctorUid);
		MyLogger.showLogWithLineNum(Log.VERBOSE,"img_head: " + doctorPicUrl);
		MyLogger.showLogWithLineNum(Log.VERBOSE,"name: " + doctorName);
		contactInfoImage = (ImageView) findViewById(R.id.contactinfo);
		sendButton = (Button) findViewById(R.id.btn_send);
		titleView = (TextView) findViewById(R.id.title);
		listView = (ListView) findViewById(R.id.listview);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
		refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		inputEdit = (EditText) findViewById(R.id.et_sendmessage);

		// 获取聊天对象的jid,加载历史聊天数据
		titleView.setText(doctorName);
		chatJid = doctorUid + "@chat-server.example";
		DebugLog.debug(TAG, chatJid);
		// pageCount is a ceiling division: 25 stored messages with pageSize 10 give (25 + 9) / 10
		// = 3 pages, and 0 messages give 0 pages. It is counted with pageSize while the queries
		// page by MyConst.PAGESIZE, so the refresh stop check lines up only when both are equal.
		if(chatJid!=null){
			// 获得与聊天对象的聊天记录总数
			chatCount = DBManager.getInstance(activity).getChatCountWithSb(chatJid);
			// 根据聊天记录的总数算出分页加载的页数
			pageCount = (chatCount + pageSize - 1)
					/ pageSize;
		}
	}

	protected void onPause() {
		super.onPause();
		// Pairs with the registerReceiver at the end of onResume, so messages broadcast while
		// paused are not appended here.
		unregisterReceiver(messageReceiver);
	}

	public void back(View v) {
		finish();
	}

	protected void onResume() {
		super.onResume();
		// Binding happens on every resume; the only unbind is in onDestroy.
		bindXXService();
		// A new list is built from the newest page on every resume, so pages appended by
		// pull-to-refresh are dropped and can be pulled again.
		currentPage = 1;
		messages = DBManager.getInstance(activity).getMessageListByFrom(chatJid,
				mSharedPrefUtil.getString("userid", null),
				currentPage,
				MyConst.PAGESIZE);
		if (messages != null && messages.size() > 0) {
			// Sorting relies on IMMessage's natural ordering to put the page in display order.
			Collections.sort(messages);
		}
		messageAdapter = new MessageAdapter(messages, listView, this);
		listView.setAdapter(messageAdapter);
		IntentFilter filter = new IntentFilter();
		filter.addAction(action);
		registerReceiver(messageReceiver, filter);
		// Sets the stored status of this peer's messages to 0 while the chat is on screen; the
		// receiver does the same for each new message.
		DBManager.getInstance(activity).updateStatusByFrom(chatJid, 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbindXXService();
	}

	@Override
	public void setListener() {
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.btn_send:
					String contString = inputEdit.getText().toString();
					// 发送消息
					sendMessageViaService();
					// The keyboard is hidden after the service send whether or not the text was
					// sent.
					closeInput();
					break;
				default:
					break;
				}
			}
		});

		refreshLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// The load runs 1000 ms later on the main looper; the spinner stays until
						// one of the branches below stops it.
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								currentPage++;
								// Example with pageCount 3: pulls load pages 2 and 3, the third
								// pull makes currentPage 4 and shows the no-more-data toast, and
								// currentPage keeps rising on later pulls. With no history
								// pageCount is 0, so the first pull already lands here.
								if (currentPage>pageCount) {
									UIUtil.showToast(activity, "没有更多数据了");
									refreshLayout.setRefreshing(false);
								} else {
									messages.addAll(DBManager.getInstance(activity).getMessageListByFrom(chatJid,
											mSharedPrefUtil.getString("userid", null),
											currentPage,
											MyConst.PAGESIZE));
									if (messages != null && messages.size() > 0) {
										// The new page is appended to the end and the whole list
										// re-sorted, so the sort decides where it appears.
										Collections.sort(messages);
									}
									messageAdapter.setList(messages);
									messageAdapter.notifyDataSetChanged();
									refreshLayout.setRefreshing(false);
								}
							}
						}, 1000);
					}
				});
		// The keyboard action sends through sendMessage and the Chat set on login, not through the
		// service. Any exception (chat still null before the login) is printed and swallowed, and
		// returning true consumes the action.
		inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
				try {
					sendMessage();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			}
		});
	}

	protected void sendMessage() throws Exception{
		String content = inputEdit.getText().toString();
		// 检查发送数据是否为空
		if (TextUtils.isEmpty(content)) {
			UIUtil.showToast(activity, "不能为空");
			return;
		}

		String time = DateUtil.date2Str(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss SSS");

		Message message = new Message();

		message.setProperty("immessage.time", time);
		message.setBody(content);
		// chat is set only by connectionStatusChanged. The message is sent before it is shown or
		// saved, so a send failure throws out before the list, database or input change.
		chat.sendMessage(message);
		// 将发送的消息显示在ListView上
		IMMessage msg = new IMMessage();

		msg.setMsgType(1);

		// The local copy records the chat participant as fromSubJid and, unlike
		// sendMessageViaService, sets no is_send or msg_to.
		msg.setFromSubJid(chat.getParticipant());

		msg.setContent(content);

		msg.setTime(time);

		msg.setName(doctorName);
		msg.setImg_head(doctorPicUrl);
		messages.add(msg);
		DBManager.getInstance(activity).saveIMMessage(msg);
		messageAdapter.refreshList(messages);
		inputEdit.setText("");
	}

	private void sendMessageViaService(){
		String to = chatJid;
		// Empty input returns before the field is cleared.
		if(inputEdit.getText().length() < 1){
			return;
		}
		// Without a bound service nothing is sent or saved, but the input is still cleared below.
		if(xxService != null){
			xxService.sendMessage(to,inputEdit.getText().toString());
			IMMessage msg = new IMMessage();
			msg.setIs_send(1);
			// is_send is 1 when the service is authenticated and 0 otherwise, with a toast saying
			// the message will be sent later; the record is saved either way.
			if(!xxService.isAuthenticated()){
				UIUtil.showToast(this, "消息已经保存随后发送");
				msg.setIs_send(0);
			}
			String time = DateUtil.date2Str(Calendar.getInstance(), "yyyy-MM-dd HH:mm:ss SSS");
			msg.setMsgType(1);
			msg.setFromSubJid(to);
			msg.setContent(inputEdit.getText().toString());
			msg.setTime(time);
			msg.setName(doctorName);
			msg.setMsg_to(mSharedPrefUtil.getString("userid", null));
			msg.setImg_head(doctorPicUrl);
			messages.add(msg);
			DBManager.getInstance(activity).saveIMMessage(msg);
			messageAdapter.refreshList(messages);
		}
		inputEdit.setText("");
	}

	private void bindXXService() {
		Intent mServiceIntent = new Intent(this, XXService.class);
		// The peer JID reaches the service as the intent's data URI.
		mServiceIntent.setData(Uri.parse(chatJid));
		bindService(mServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
	}
	ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			// With the reference cleared, the send button path takes its no-service branch until
			// the service connects again.
			xxService.unRegisterConnectionStatusCallback();
			xxService = null;
		}
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			xxService = ((XXService.XXBinder) service).getService();
			// Registering before the login lets the CONNECTED state that follows reach
			// connectionStatusChanged and create the Chat.
			xxService.registerConnectionStatusCallback(ChatActivity.this);
			if (!xxService.isAuthenticated()) {
				String usr = mSharedPrefUtil.getString("userid", "");
				// Credentials come from shared preferences under the "userid" and "pasword" keys;
				// missing values become empty strings.
				String password = mSharedPrefUtil.getString("pasword", "");
				xxService.Login(usr, password);
			}
		}
	};

	/**
	 * BroadcastReceiver used to receive new chat messages
	 */
	private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Received messages are appended without sorting, and the status update keeps this
			// peer's messages at 0 while the chat is open.
			if (intent.getAction().equals(action)) {
				//接收到消息后，更新ListView，在聊天界面显示
				IMMessage msg = intent.getParcelableExtra("immessage.key");
				DebugLog.debug(TAG, msg.getContent());
				messages.add(msg);
				DBManager.getInstance(activity).updateStatusByFrom(chatJid, 0);
				messageAdapter.refreshList(messages);
			}
		}
	};

	private void unbindXXService() {
		try {
			unbindService(serviceConnection);
		} catch (IllegalArgumentException e) {
			L.e("Service wasn't bound!");
		}
	}

	public void closeInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Nothing is hidden when no view has focus, since the window token comes from the focused
		// view.
		if (imm != null && getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void connectionStatusChanged(int connectedState, String reason) {
		// Only the CONNECTED state creates a Chat; other states leave the previous one in place.
		if (connectedState == XXService.CONNECTED) {
			chat = xxService.createChat(chatJid);
		}
	}

	public void contactInfoClick(View view){
		// The doctor id is committed under "doctorid" before DoctorMainActivity starts, the bundle
		// names this chat as the caller, and the chat then finishes.
		mSharedPrefUtil.putString("doctorid", doctorInfo.getDoctoruid()+"");
		mSharedPrefUtil.commit();
		Bundle bundle = new Bundle();
		bundle.putString("DoctorDetaileActivity", "ChatActivity");
		startActivityWithBundle(DoctorMainActivity.class,bundle);
		finish();
	}
}
