/*
 * Binds ContactItem entries to list rows that show name and region, a masked number, status and a
 * Picasso photo. Tapping a row shows an ad, then an options dialog whose buttons open a WhatsApp
 * chat, the dialer or the contact insert screen for that entry. filter rebuilds the visible rows
 * from allItems by prefix match on number or status.
 */
package evrinex.com.whatsapp.chatinwhatsapp.whatsapptool.chattostrangers.adapters;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import c.a.a.a_2;
import c.a.a.c_2;

import com.squareup.picasso.Picasso;
import com.startapp.android.publish.adsCommon.StartAppAd;

import girls.whatsup.number.R;

import java.util.ArrayList;
import java.util.Locale;

import evrinex.com.whatsapp.chatinwhatsapp.whatsapptool.chattostrangers.ContactItem;

/**
 * Rows for the contact list. items is a copy of the list passed in and is changed in place by
 * filter, while allItems is a second copy taken at construction.
 */
@SuppressLint("NewApi")
public class ContactAdapter extends BaseAdapter{
	/**
	 * Static, so each new adapter replaces the inflater all instances use.
	 */
	private static LayoutInflater inflater=null;

	/**
	 * These hold only the views of the row bound most recently; getView reassigns them on each
	 * call.
	 */
	private TextView nameText;
	private TextView maskedNoText;
	private TextView statusText;
	private ImageView photoView;

	Context context;
	ArrayList<ContactItem> items;
	ArrayList<ContactItem> allItems;

	public ContactAdapter(Context context, ArrayList<ContactItem> users) {
		this.context = context;
		items = new ArrayList<>(users);
		inflater = (LayoutInflater)context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		allItems = new ArrayList<>();
		allItems.addAll(items);

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the ContactItem.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi=convertView;

		// Entries with a non-null ad type get a newly inflated row on every call, so convertView
		// is not reused for them. Other entries get convertView back unchanged.
		if(items.get(position).getAdtype()!=null){
			vi = inflater.inflate(R.layout.activity_item, null);
			nameText = vi.findViewById(R.id.tv);
			maskedNoText = vi.findViewById(R.id.tv1);
			statusText = vi.findViewById(R.id.tv2);
			photoView = vi.findViewById(R.id.imageView);

			// Only numbers starting with "+" get their text and photo filled in; other rows keep
			// the layout's defaults but can still be clicked.
			if(items.get(position).getNo().startsWith("+")){
				nameText.setText(items.get(position).getName()+"("+items.get(position).getRegion()+")");

				// only the last 7 digits of the number are shown
				String subNo="";
				// For "+911234567890" (13 chars) substring(6) gives "4567890", shown as
				// "+****4567890"; a number shorter than 7 shows only "+****".
				if(items.get(position).getNo().length()>=7){
					subNo = items.get(position).getNo().substring(items.get(position).getNo().length() - 7);
				}
				maskedNoText.setText("+****"+subNo);
				// The match is exact and case-sensitive; any other status keeps the freshly
				// inflated layout's text and color.
				if(items.get(position).getStatus().equals("online")){
					statusText.setText(items.get(position).getStatus());
					statusText.setTextColor(context.getResources().getColor(R.color.online));
				}
				Picasso.get().load(items.get(position).getImage_path())
						.placeholder(R.mipmap.ic_launcher)
						.error(R.mipmap.ic_launcher)
						.into(photoView);
			}
			vi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					StartAppAd.showAd(context);
					showOptionsDialog(position);
				}
			});

		}
		return vi;
	}

	/**
	 * Every callback ends with dismiss(), so any choice closes the dialog. The icon callback and "
	 * Say What's Up" both call openWhatsApp.
	 */
	private void showOptionsDialog(final int position) {
		final a_2 dialog = new a_2(context);
		dialog
				.a(items.get(position).getName())
				.a(R.drawable.pdlg_icon_success, R.color.online, new c_2() {
					@Override
					public void a() {
						openWhatsApp(position);
						dialog.dismiss();
					}
				})
				.b(items.get(position).getRegion())
				.a(" Say What's Up", R.color.pdlg_color_white, R.color.online, new c_2() {
					@Override
					public void a() {
						openWhatsApp(position);
						dialog.dismiss();
					}
				})
				.a("Call Now", R.color.pdlg_color_white, R.color.online, new c_2() {
					@Override
					public void a() {
						Uri call = Uri.parse("tel:" + items.get(position).getNo());
						// ACTION_DIAL opens the dialer with the stored number filled in; the user
						// still has to start the call.
						Intent dialIntent = new Intent(Intent.ACTION_DIAL, call);
						context.startActivity(dialIntent);
						dialog.dismiss();
					}
				})
				.a("Save Contact Now", R.color.pdlg_color_white, R.color.online, new c_2() {
					@Override
					public void a() {
						Intent intent = new Intent(Intent.ACTION_INSERT);
						intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
						intent.putExtra(ContactsContract.Intents.Insert.NAME, items.get(position).getName())
								.putExtra(ContactsContract.Intents.Insert.PHONE, items.get(position).getNo());
						((Activity)context).startActivityForResult(intent,1);
						dialog.dismiss();
					}
				})
				.a("Cancel", R.color.pdlg_color_white, R.color.pdlg_color_red, new c_2() {
					@Override
					public void a() {
						dialog.dismiss();
					}
				}).show();

	}

	/**
	 * Builds "*Hey,WhatsUp*%0Asent+By+<app link>" by turning newlines into %0A and spaces into +,
	 * then adds the stored number as the phone parameter. setPackage limits the intent to
	 * WhatsApp, so if it is missing an ActivityNotFoundException is caught and a toast is shown;
	 * no other exception is caught.
	 */
	private void openWhatsApp(int position) {
		Intent sendIntent = null;
		try {
			String applink = context.getString(R.string.app_link);
			StringBuilder sb = new StringBuilder();
			sb.append("*Hey,WhatsUp*");
			sb.append("\n");
			sb.append("sent By " + applink);
			String smsNumber = items.get(position).getNo();
			sendIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("whatsapp://send?text=" + sb.toString().replace("\n", "%0A")
							.replace(" ","+") +
							"&phone=" + smsNumber));

			sendIntent.setPackage("com.whatsapp");
			context.startActivity(sendIntent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "Sorry, this app is not supported on your phone", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Only number and status are matched, each by prefix after default-locale lowercasing. An
	 * empty query restores every entry.
	 */
	public void filter(String query) {
		String lowerQuery = query.toLowerCase(Locale.getDefault());
		// items is the adapter's own copy, so the caller's list keeps the full set, as does allItems.
		items.clear();
		if (lowerQuery.length()==0) {
			items.addAll(allItems);
		}else{
			for (ContactItem c : allItems) {
				// A "+" is put in front of the query, so typing "91" matches "+91…". Through
				// else-if, an entry that matches both tests is added only once. A status query
				// such as "on" matches "online".
				if(lowerQuery.length()!=0 && c.getNo().toLowerCase(Locale.getDefault()).startsWith("+"+lowerQuery)){
					items.add(c);
				}else if(lowerQuery.length()!=0 && c.getStatus().toLowerCase(Locale.getDefault()).startsWith(lowerQuery)){
					items.add(c);
				}

			}
		}
		// Makes the ListView ask getCount and getView again for the new contents.
		notifyDataSetChanged();
	}
}
