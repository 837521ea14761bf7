/*
 * Adds voting to NewsAdapter. A vote is saved to the local store, the shown rows are reloaded from
 * it at their current count, and then a rating with the user code, item id, vote and a latitude
 * and longitude of "0" is sent through the fragment's http client.
 */
package com.galdatec.vwytapp.ui;

import android.content.Context;

import com.galdatec.vwytapp.adapter.NewsAdapter;
import com.galdatec.vwytapp.http.send.CmdZxPj;

import java.util.ArrayList;

class ZxxxRatingAdapter extends NewsAdapter
{
  final ZxxxListFragment owner;
  
  ZxxxRatingAdapter(ZxxxListFragment zxxxlistfragment, Context context, ArrayList items, int imageHeight)
  {
    super(context, items, imageHeight);
    this.owner = zxxxlistfragment;
  }
  @Override
  public void onVote(long id, int vote)
  {
    this.owner.dao.updateZxxxStatus(id, vote);
    this.owner.reloadLocal();
    CmdZxPj pj=new CmdZxPj();
	pj.setUf(this.owner.app.getUserCode());
	pj.setMid(String.valueOf(id));
	pj.setTe(String.valueOf(vote));
	pj.setLat("0");
	pj.setLon("0");
	this.owner.http.executeZxxxPj(pj);
  }
}
