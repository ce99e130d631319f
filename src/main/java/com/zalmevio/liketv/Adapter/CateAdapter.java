/*
 * Shows a list of categories as rows of text, one per Cate, each showing the category's name. A
 * tap on a row passes that row's Cate to the listener given through setOnItemListCate. The click
 * handler reads the listener field only when a tap happens, so the listener can be set before or
 * after the rows are built.
 */
package com.zalmevio.liketv.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalmevio.core.model.Cate;
import com.zalmevio.liketv.HomeActivity;
import com.zalmevio.liketv.R;
import com.zalmevio.myinterface.OnItemListCate;

import java.util.List;

public class CateAdapter  extends BaseAdapter {

	HomeActivity mainActivity;
	private LayoutInflater inflater = null;
	/**
	 * Kept as the same list object the caller passed in, so changes made to it by the caller show
	 * up here.
	 */
	List<Cate> cateList;
	OnItemListCate onItemListCate;
	
	public CateAdapter(HomeActivity mainActivity, List<Cate> cateList) {
		super();
		this.mainActivity = mainActivity;
		this.cateList = cateList;
		inflater = (LayoutInflater) this.mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return cateList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position index rather than the Cate, so a caller that needs the object must
		// look it up in cateList.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = inflater.inflate(R.layout.item_list_cate, null);
		TextView txtNameCate = (TextView) rowView.findViewById(R.id.txtNameCate);
		// Declared final so the click listener below keeps this row's Cate and not whichever row
		// is built next.
		final Cate cate =  cateList.get(position);
		String name = cate.getName();
		txtNameCate.setText(name);
		
		rowView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Taps are ignored until a listener has been set.
				if (onItemListCate!=null)
					onItemListCate.OnItemListCateClick(cate);
			}
		});
		
		return rowView;
	}



	public OnItemListCate getOnItemListCate() {
		return onItemListCate;
	}



	public void setOnItemListCate(OnItemListCate onItemListCate) {
		this.onItemListCate = onItemListCate;
	}

}
