/*
 * Lets the user pick one of the fragment's contact pictures from a grid. Grid taps go to a
 * PicItemClickListener that is given this dialog. OK writes selected into the fragment's flag
 * field and shows the chosen picture, and both buttons dismiss the dialog.
 */
package com.galdatec.vwytapp.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.galdatec.vwytapp.adapter.ImageGridAdapter;
import com.galdatec.vwytapp.main.R;

class PicPickerDialog extends Dialog
     implements View.OnClickListener
 {
 
     final EmergencyPhoneFragment fragment;
     private Button okButton;
     private Button cancelButton;
     private GridView picGrid;
     ImageGridAdapter picAdapter;
     /**
      * Starts at 0, so pressing OK without a choice stores flag 0.
      */
     int selected;
 
     public PicPickerDialog(EmergencyPhoneFragment phoneFragment, Context context, int themeResId)
     {
         super(context, themeResId);
         selected = 0;
         fragment = phoneFragment;
         setContentView(R.layout.dialog_emephone_pic);
         // Centers the dialog window.
         getWindow().getAttributes().gravity = Gravity.CENTER;
         okButton = (Button)findViewById(R.id.btn_eme_pic_dialog_ok);
         okButton.setOnClickListener(this);
         cancelButton = (Button)findViewById(R.id.btn_eme_pic_dialog_cancel);
         cancelButton.setOnClickListener(this);
         picGrid = (GridView)findViewById(R.id.gv_eme_pic_dialog);
         // The grid shows the fragment's photoResIds, the same array used to display the chosen
         // picture.
         picAdapter = new ImageGridAdapter(context, phoneFragment.photoResIds);
         picGrid.setAdapter(picAdapter);
         picGrid.setOnItemClickListener(new PicItemClickListener(this));
     }
 
     public void onClick(View view)
     {
         if(view.equals(okButton))
         {
             // selected is 1-based; 0 means no picture chosen
             fragment.flagEdit.setText(String.valueOf(selected));
             if(selected > 0)
                 fragment.photoView.setImageResource(fragment.photoResIds[selected - 1]);
         }
         // Any click, OK or cancel, closes the dialog; cancel writes nothing.
         dismiss();
     }
 }
