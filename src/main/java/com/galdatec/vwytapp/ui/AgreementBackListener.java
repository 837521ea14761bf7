/*
 * Click handler for the agreement screen's back button; it pops the owner's fragment back stack to
 * return to the previous screen.
 */
package com.galdatec.vwytapp.ui;

import android.view.View;

class AgreementBackListener implements View.OnClickListener {
    final AgreementFragment owner;
    AgreementBackListener(AgreementFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.getFragmentManager().popBackStack();
    }
}
