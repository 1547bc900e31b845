/*
 * Renders GameModel items as list rows using a view holder. A row keeps its three child views in
 * its tag, so findViewById runs only when a row is first inflated. Each row's logo is handed by
 * URL to the ImageLoader obtained in the constructor.
 */
package com.pridano.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridano.fruitshooter.R;
import com.pridano.common.lazyimage.ImageLoader;

public class GameListAdapter extends ArrayAdapter<GameModel> {
	private Context context;

	public ImageLoader imageLoader;

	public GameListAdapter(Context context) {
		// The layout id given to the superclass matches the one inflated in getView; getView
		// builds every row itself.
		super(context, R.layout.gameitem);

		this.context = context;

		imageLoader = ImageLoader.get(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GameItemHolder holder;

		View rowView = convertView;

		// convertView is null when the ListView has no row to recycle. Such a row is inflated and
		// tagged with a holder, which later reuses of that row read back.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.gameitem, parent, false);

			holder = new GameItemHolder();

			holder.txtGameName = rowView.findViewById(R.id.txtGameName);
			holder.txtGameDesc = rowView.findViewById(R.id.txtGameDesc);
			holder.imgGameLogo = rowView.findViewById(R.id.imgGameLogo);

			rowView.setTag(holder);
		} else {
			holder = (GameItemHolder) rowView.getTag();
		}

		GameModel model = getItem(position);

		holder.txtGameName.setText(model.gameName);
		holder.txtGameDesc.setText(model.gameDesc);
		// The row's ImageView is passed to imageLoader together with the URL, and imageLoader
		// fills it.
		imageLoader.displayImage(model.gameLogoUrl, holder.imgGameLogo);

		return rowView;
	}

	private class GameItemHolder {
		TextView txtGameName;
		TextView txtGameDesc;
		ImageView imgGameLogo;
	}
}
