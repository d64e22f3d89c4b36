/*
 * Binds ListItem batches to rows that each show a random country name and code from
 * PreferenceManager and a count taken from the item's data string. Tapping a row opens
 * ActivitySecond with that item's data under "user_data" and then shows an ad. Unlike
 * ContactAdapter, items is the caller's own list, not a copy.
 */
package evrinex.com.whatsapp.chatinwhatsapp.whatsapptool.chattostrangers.adapters;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;

import girls.whatsup.number.R;

import java.util.ArrayList;
import java.util.Random;

import evrinex.com.whatsapp.chatinwhatsapp.whatsapptool.chattostrangers.Activity.ActivitySecond;
import evrinex.com.whatsapp.chatinwhatsapp.whatsapptool.chattostrangers.ListItem;
import evrinex.com.whatsapp.chatinwhatsapp.whatsapptool.chattostrangers.PreferenceManager;

@SuppressLint("NewApi")
public class RecentAdapter extends BaseAdapter{
	private static LayoutInflater inflater=null;

	private TextView nameText;
	private TextView countText;
	private TextView dataText;
	private ImageView imageView;
	Random random  = new Random();

	Context context;
	ArrayList<ListItem> items;
	ArrayList<ListItem> allItems;

	public RecentAdapter(Context context, ArrayList<ListItem> batches) {
		this.context = context;
		items = batches;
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
		// Rows are reused, but their child views are looked up again on each bind.
		if(vi==null)
			vi = inflater.inflate(R.layout.server_activity_item, null);

		nameText = vi.findViewById(R.id.tv);
		countText = vi.findViewById(R.id.tv1);
		dataText = vi.findViewById(R.id.tv2);
		imageView = vi.findViewById(R.id.imageView);

		// With no country list, a reused row keeps the texts it showed before.
		if(PreferenceManager.getCountryList()!=null){
			// a random country, never the first entry
			int index = random.nextInt(PreferenceManager.getCountryList().size()-1) + 1;
			nameText.setText(PreferenceManager.getCountryList().get(index).getName());
			countText.setText(PreferenceManager.getCountryList().get(index).getCode());
			if(items.get(position).getData()!=null){
				// The number shown is the data string's length in characters, so data "abc" shows
				// "+3".
				dataText.setText("Recently New Added +"+items.get(position).getData().length()+" Girls");
			}else{
				dataText.setText("Recently New Added Many Girls");
			}
		}
		vi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context,ActivitySecond.class);
				// Sends the raw data string; the ad is requested after the new activity starts.
				i.putExtra("user_data",items.get(position).getData());
				context.startActivity(i);
				StartAppAd.showAd(context);
			}
		});
		return vi;
	}
}
