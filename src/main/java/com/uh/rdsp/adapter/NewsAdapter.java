/*
 * Lists chat history entries, one row per conversation, showing the sender's name, the last
 * content, a 16-character timestamp, an avatar, and a bubble marker while the entry has unread
 * notices. Static helpers turn XMPP roster data into User objects. getNickname scans the roster
 * for a matching bare JID, and transEntryToUser and getByUserJid copy name, JID, presence, group
 * count and type into a User. getUserNameByJid supplies the local part of the JID when an entry
 * has no name. empty() treats null, blank, "null", "undefined" and the "请选择..." prompt as empty.
 * Each bind looks up the sender in the roster of the shared XMPP connection and builds a fallback
 * User from the raw id when none matches.
 */
package com.uh.rdsp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.uh.rdsp.R;
import com.uh.rdsp.push.ChartHisBean;
import com.uh.rdsp.push.User;
import com.uh.rdsp.push.XmppConnectionManager;
import com.uh.rdsp.view.RoundedImageView;

import java.util.List;

import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Presence;

public class NewsAdapter extends BaseAdapter {

	private List<ChartHisBean> chats;
    private Context context;

	
	public NewsAdapter(List<ChartHisBean> list,Context context){
		this.chats=list;
        this.context=context;
	}
	
	@Override
	public int getCount() {
		// A null list gives zero rows.
		return chats != null ? chats.size() : 0;
	}
	
	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list; otherwise the position goes straight to the list.
		return chats != null && chats.size() > 0 ? chats.get(position) : null;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Replaces only the reference; notifyDataSetChanged must follow for the view to update.
	 */
	public void setList(List<ChartHisBean> list) {
		this.chats = list;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsRowHolder holder;
		
		if (convertView == null) {
			holder = new NewsRowHolder();
			// Inflated with a null parent, so the row's root layout params are not resolved
			// against the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_news, null);
			holder.contentText=(TextView)convertView.findViewById(R.id.content);
			holder.userText=(TextView)convertView.findViewById(R.id.user);
			holder.timeText=(TextView)convertView.findViewById(R.id.time);
			holder.bubbleImage=(ImageView)convertView.findViewById(R.id.pao);
			holder.headImage=(RoundedImageView) convertView.findViewById(R.id.head);
			convertView.setTag(holder);
		} else {
			holder = (NewsRowHolder) convertView.getTag();
		}

		ChartHisBean history = chats.get(position);
		String pushid = history.getFrom();
		// Runs a roster scan on every bind. The connection from the manager must be non-null,
		// because getNickname calls getRoster on it directly.
		User user = getNickname(pushid,
				XmppConnectionManager.getInstance().getConnection());
		// With no roster match, both the JID and the name are set to the raw sender id.
		if (user == null) {
			user = new User();
			user.setJID(pushid);
			user.setName(pushid);
		}
		Integer noticeSum= history.getNoticeSum();
		
		// With an empty name the user text is cleared, so a recycled row does not keep the previous one.
		if(!TextUtils.isEmpty(history.getName())){
			holder.userText.setText(history.getName());
		}else{
			holder.userText.setText("");
		}
		holder.contentText.setText(history.getContent());
		// Shows the first 16 characters, so noticeTime must be non-null and at least that long.
		holder.timeText.setText(history.getNoticeTime().substring(0, 16));
		if(!TextUtils.isEmpty(history.getImg_head())){
			ImageLoader.getInstance().displayImage(history.getImg_head(), holder.headImage);	
		}else{
			// Sets the default drawable so a recycled row does not keep the previous avatar.
			holder.headImage.setImageResource(R.drawable.doctor_logo);
		}
		// A null or zero count hides the bubble; any positive count shows it.
		if(noticeSum!= null && noticeSum >0){
			holder.bubbleImage.setVisibility(View.VISIBLE);
		}else {
			holder.bubbleImage.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	/**
	 * Cuts each roster user at the first "/" before comparing, so a full name@domain/resource
	 * matches a pushId of name@domain. Returns the first match converted by transEntryToUser, or
	 * null when no entry matches.
	 */
	public  static User getNickname(String pushId, XMPPConnection conn) {
        Roster roster = conn.getRoster();
        for (RosterEntry entry : roster.getEntries()) {
            String userJid = entry.getUser().split("/")[0];
            if (userJid.equals(pushId)) {
                return transEntryToUser(entry, roster);
            }
        }
        return null;
    }
	 public static User transEntryToUser(RosterEntry entry, Roster roster) {
	        User user = new User();
	        // Without a roster name, the display name is derived from the JID by getUserNameByJid.
	        if (entry.getName() == null) {
	            user.setName(getUserNameByJid(entry.getUser()));
	        } else {
	            user.setName(entry.getName());
	        }
	        user.setJID(entry.getUser());

	        System.out.println(entry.getUser());

	        // Presence comes from the roster for this user's JID, and its sender, status and
	        // availability are copied.
	        Presence presence = roster.getPresence(entry.getUser());

	        user.setFrom(presence.getFrom());
	        user.setStatus(presence.getStatus());

	        // Size holds the number of roster groups the entry belongs to.
	        user.setSize(entry.getGroups().size());
	        user.setAvailable(presence.isAvailable());
	        user.setType(entry.getType());
	        return user;
	    }
	    /**
	     * Looks the entry up by exact JID through getEntry instead of scanning. Returns null when
	     * the roster has no such entry, and otherwise fills the same fields as transEntryToUser.
	     */
	    public static User getByUserJid(String userJid, XMPPConnection conn) {
	        Roster roster = conn.getRoster();
	        RosterEntry entry = conn.getRoster().getEntry(userJid);
	        User user = null;
	        if (entry != null) {
	            user = new User();
	            if (entry.getName() == null) {
	                user.setName(getUserNameByJid(entry.getUser()));
	            } else {
	                user.setName(entry.getName());
	            }
	            user.setJID(entry.getUser());

	            System.out.println(entry.getUser());

	            Presence presence = roster.getPresence(entry.getUser());

	            user.setFrom(presence.getFrom());
	            user.setStatus(presence.getStatus());

	            user.setSize(entry.getGroups().size());
	            user.setAvailable(presence.isAvailable());
	            user.setType(entry.getType());
	        }
	        return user;
	    }
	    /**
	     * Returns the part before the first "@", or the whole string when there is no "@"; a value
	     * empty() accepts gives null. For example, "alice@host" becomes "alice".
	     */
	    public static String getUserNameByJid(String jid) {
	        String userName = null;

	        if (empty(jid))
	            return userName;

	        if (jid.contains("@")) {
	            userName = jid.split("@")[0];
	        } else {
	            userName = jid;
	        }
	        return userName;
	    }
	    /**
	     * Compares the trimmed toString of obj: "null" and "undefined" match in any case, the
	     * prompt matches exactly. For example, "  NULL " counts as empty.
	     */
	    public static boolean empty(Object obj) {
	        if (obj == null || "".equals(obj.toString().trim()) || "null".equalsIgnoreCase(obj.toString().trim()) || "undefined".equalsIgnoreCase(obj.toString().trim()) || "请选择...".equals(obj.toString().trim())) {
	            return true;
	        }
	        return false;
	    }
	/**
	 * Caches the row's five child views, found once per inflated row.
	 */
	class NewsRowHolder{
		ImageView bubbleImage;
		RoundedImageView headImage;
		TextView contentText;
		TextView userText;
		TextView timeText;
		
	}
}
