/*
 * Manages emergency phone contacts with a two-page ViewFlipper: page 0 lists the contacts and page
 * 1 is a form for adding or editing one. stage tracks the page and isAdding chooses insert or
 * update on save. The add button and a tap on an editable row both move to page 1 and fill the
 * form, and back returns to the list. The list is fetched from DataRepository and handed to
 * LocalDataStore.loadEmergencyPhones; saves go through LocalDataStore. The flag field holds the
 * 1-based picture index, with 0 for none, and PicPickerDialog, EmergencyPhoneDialog and
 * MessageDialog reach back into the package-visible fields.
 */
package com.galdatec.vwytapp.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.galdatec.vwytapp.adapter.EmePhoneAdapter;
import com.galdatec.vwytapp.database.DataRepository;
import com.galdatec.vwytapp.database.LocalDataStore;
import com.galdatec.vwytapp.main.R;
import com.galdatec.vwytapp.model.EmePhoneModel;

import java.util.List;

@SuppressLint("NewApi")
public class EmergencyPhoneFragment extends BaseFragment
    implements View.OnClickListener, AdapterView.OnItemClickListener
{

	private View rootView;
	/**
	 * 0 on the list page, 1 on the form.
	 */
	private int stage = 0;
	/**
	 * True when the form was opened by add and false when it was opened from a row; it chooses
	 * insert or update on save.
	 */
	private boolean isAdding = true;
	Button backButton;
	private Button addButton;
	private Button saveButton;
	private TextView titleView;
	private Button deleteButton;
	EditText idEdit;
	private EditText nameEdit;
	private EditText numberEdit;
	EditText flagEdit;
	private ListView phoneList;
	ImageView photoView;
	private ViewFlipper flipper;
	private List contacts;
	private EmePhoneAdapter contactAdapter;
	private DataRepository dataManager;
	LocalDataStore contactDao;
	private InputMethodManager inputManager;
	/**
	 * Pictures offered by PicPickerDialog; a stored flag value n selects entry n-1, so valid
	 * values run from 1 to 10.
	 */
	int photoResIds[] = 
	    {
	        R.drawable.iv_eme_item_photo1, R.drawable.iv_eme_item_photo2, R.drawable.iv_eme_item_photo3,
	        R.drawable.iv_eme_item_photo4, R.drawable.iv_eme_item_photo5, R.drawable.iv_eme_item_photo6,
	        R.drawable.iv_eme_item_photo7, R.drawable.iv_eme_item_photo8, R.drawable.iv_eme_item_photo9,
	        R.drawable.iv_eme_item_photo10
	    };

	public EmergencyPhoneFragment()
	{
		backButton = null;
		addButton = null;
		saveButton = null;
		titleView = null;
		deleteButton = null;
		idEdit = null;
		nameEdit = null;
		numberEdit = null;
		flagEdit = null;
		phoneList = null;
		photoView = null;
		flipper = null;
		contacts = null;
		contactAdapter = null;
		dataManager = null;
		contactDao = null;
		inputManager = null;
	}

	private void initViews()
	{
		// Needs rootView to be inflated already; onCreateView calls this right after inflation.
		inputManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		dataManager = new DataRepository(getActivity());
		contactDao = new LocalDataStore(getActivity());
		backButton = (Button)rootView.findViewById(R.id.btn_vwyt_emehphone_back);
		backButton.setOnClickListener(this);
		addButton = (Button)rootView.findViewById(R.id.btn_vwyt_emehphone_add);
		addButton.setOnClickListener(this);
		saveButton = (Button)rootView.findViewById(R.id.btn_save_contact);
		saveButton.setOnClickListener(this);
		titleView = (TextView)rootView.findViewById(R.id.tv_vwyt_emehphone_name);
		deleteButton = (Button)rootView.findViewById(R.id.btn_del_contact);
		deleteButton.setOnClickListener(this);
		phoneList = (ListView)rootView.findViewById(R.id.iv_vwyt_emephone);
		phoneList.setOnItemClickListener(this);
		// Runs before the form fields are looked up, because loading only touches the list.
		loadContacts();
		idEdit = (EditText)rootView.findViewById(R.id.edt_eme_id);
		numberEdit = (EditText)rootView.findViewById(R.id.edt_eme_phnum);
		nameEdit = (EditText)rootView.findViewById(R.id.edt_eme_phname);
		flagEdit = (EditText)rootView.findViewById(R.id.edt_eme_fltb);
		// Defaults to 0, meaning no picture is chosen.
		flagEdit.setText("0");
		photoView = (ImageView)rootView.findViewById(R.id.iv_eme_item_photo_plus);
		photoView.setOnClickListener(this);
		flipper = (ViewFlipper)rootView.findViewById(R.id.vf_emephone);
	}

    /**
     * Fetches the whole list again each time; a null or empty result sets no adapter.
     */
    final void loadContacts()
    {
        contacts = dataManager.getEmergencyPhones();
        contactDao.loadEmergencyPhones(contacts);
        if(contacts != null && contacts.size() > 0)
        {
            contactAdapter = new EmePhoneAdapter(getActivity(), contacts);
            phoneList.setAdapter(contactAdapter);
        }
    }

	private void saveContact()
	{
		// The checks run in order and stop at the first failure, each showing its own toast: the
		// name is not empty, the number is not empty, and the number is 3 to 18 characters long.
		boolean invalid = checkNotEmpty(nameEdit, "\u540D\u79F0");
		if(!invalid)
		{
			invalid = checkNotEmpty(numberEdit, "\u53F7\u7801");
			if(!invalid)
			{
				// Reuses checkName's range of 3 to 18 characters for the phone number; for
				// example, "12" fails.
				invalid = checkName(numberEdit.getText().toString(), "\u7535\u8BDD\u53F7\u78013\u81F318\u4F4D");
				if(!invalid)
				{
					if(isAdding)
						contactDao.insertEmergencyPhone(nameEdit.getText().toString(), numberEdit.getText().toString(), flagEdit.getText().toString());
					else
						contactDao.updateEmergencyPhone(Integer.parseInt(idEdit.getText().toString()), nameEdit.getText().toString(), numberEdit.getText().toString(), flagEdit.getText().toString());
					loadContacts();
					// After saving, the back click returns to the list and hides the keyboard.
					backButton.callOnClick();
				}
			}
		}
	}

	public void onClick(View view)
	{
		switch(view.getId())
		{
		case R.id.btn_vwyt_emehphone_back:
			// Back is ignored at stage 0.
			if(stage != 0)
			{
				flipper.showPrevious();
				stage--;
				addButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.INVISIBLE);
				titleView.setText(R.string.emephone_title);
				// Hides the soft keyboard that the form fields may have opened.
				inputManager.hideSoftInputFromWindow(rootView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			break;
		case R.id.btn_vwyt_emehphone_add:
			// Works only from the list page; the form is reset to empty fields, flag 0 and the
			// plus picture.
			if(stage == 0)
			{
                flipper.showNext();
                stage++;
                addButton.setVisibility(View.INVISIBLE);
                backButton.setVisibility(View.VISIBLE);
                // Delete is hidden while adding, because no stored contact exists yet.
                deleteButton.setVisibility(View.GONE);
                isAdding = true;
                titleView.setText(R.string.emephone_add_contact);
                nameEdit.setText("");
                numberEdit.setText("");
                flagEdit.setText("0");
                photoView.setImageResource(R.drawable.iv_eme_item_photo_plus);
			}
			break;
        case R.id.iv_eme_item_photo_plus:
            (new PicPickerDialog(this, getActivity(), R.style.common_dialog)).show();
            break;
		case R.id.btn_save_contact:
			saveContact();
			break;
		case R.id.btn_del_contact:
			(new EmergencyPhoneDialog(this, getActivity(), R.style.common_dialog)).show();
		default:
			break;
		}
	}

	public void onConfigurationChanged(Configuration configuration)
	{
		super.onConfigurationChanged(configuration);
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.vwyt_emephone, container, false);
		initViews();
		return rootView;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// preset numbers (flag 0) cannot be edited
		if(((EmePhoneModel)contacts.get(position)).getFlag() == 0)
			(new MessageDialog(this, getActivity(), R.style.common_dialog, "\u4FE1\u606F\u63D0\u9192", "\u9884\u7F6E\u5E94\u6025\u7535\u8BDD\u4E0D\u80FD\u8FDB\u884C\u7F16\u8F91\u64CD\u4F5C\uFF01")).show();
		else
		{
			// Editable rows open the form in edit mode, with delete shown and the fields filled
			// from the row.
			flipper.showNext();
			stage++;
			addButton.setVisibility(View.INVISIBLE);
	        backButton.setVisibility(View.VISIBLE);
	        deleteButton.setVisibility(View.VISIBLE);
	        isAdding = false;
	        titleView.setText(R.string.emephone_edit);
	        nameEdit.setText(((EmePhoneModel)contacts.get(position)).getDhmc());
	        numberEdit.setText(((EmePhoneModel)contacts.get(position)).getDhhm());
	        // The id is kept in idEdit for the later update.
	        idEdit.setText(((EmePhoneModel)contacts.get(position)).getId());
	        flagEdit.setText(((EmePhoneModel)contacts.get(position)).getFltb());
	        // Flag "0" shows the plus picture; any other flag n selects photoResIds[n-1], so for
	        // example "3" shows the third picture.
	        if(((EmePhoneModel)contacts.get(position)).getFltb().equals("0"))
                photoView.setImageResource(R.drawable.iv_eme_item_photo_plus);
            else
                photoView.setImageResource(photoResIds[Integer.parseInt(((EmePhoneModel)contacts.get(position)).getFltb()) - 1]);
		}
	}
}
