/*
 * Groups one item's date, title and content text views and its like, dislike and picture image
 * views, with a fixed NewsAdapter owner.
 */
package com.galdatec.vwytapp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder{
	
final NewsAdapter owner;
	
	ViewHolder(NewsAdapter owner){this.owner=owner;}
	
	TextView dateText;
	
	TextView titleText;
	
	ImageView dislikeView;
	
	ImageView likeView;
	
	TextView contentText;
	
	ImageView pictureView;
	
}
