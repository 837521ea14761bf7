/*
 * Explains one packing group in a centered dialog. The text defaults to group Ⅰ and switches to Ⅱ
 * or Ⅲ when blbz matches; tapping the close icon dismisses the dialog.
 */
package com.galdatec.vwytapp.main;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

public class PackagingLevelDialog extends Dialog implements OnClickListener{

	private TextView titleView,contentView;
	private ImageView closeIcon;
	
	public PackagingLevelDialog(Context context,int theme,String blbz,String blfl){
		super(context,theme);
		
		this.setContentView(R.layout.dialog_information_bzlb);
		LayoutParams lp = this.getWindow().getAttributes();
		lp.gravity=Gravity.CENTER;
		
	    titleView = (TextView) this.findViewById(R.id.tv_dialog_bzlb_title);
	    titleView.setText("Ⅰ类包装");
	    contentView = (TextView) findViewById(R.id.tv_dialog_bzlb_content);
	    contentView.setText("适用于内装危险性较大的货物");
	    if(blbz != null){
		    // Both the Roman-numeral characters and plain Latin letters are accepted, compared
		    // case-sensitively; null, "I", "ii" or any other value keeps the group Ⅰ text.
		    if("Ⅱ".equals(blbz) || "II".equals(blbz)){
		    	titleView.setText("Ⅱ类包装");
		    	contentView.setText("适用于内装危险性中等的货物");
		    }else if("Ⅲ".equals(blbz) || "III".equals(blbz)){
		    	titleView.setText("Ⅲ类包装");
		    	contentView.setText("适用于内装危险性较小的货物");
		    }
	    }
	   
	    closeIcon = (ImageView) this.findViewById(R.id.iv_dialog_bzlc);
	    closeIcon.setOnClickListener(this);
	}
	  /**
     * 点击监听事件
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }
}
