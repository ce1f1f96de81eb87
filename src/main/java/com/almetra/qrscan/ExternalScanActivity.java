/*
 * Stack activity that starts the scanner activity and forwards its answer up the tab stack. It
 * builds a SCAN intent aimed at a fixed scanner class. It picks one-dimensional or QR mode from
 * the caller's scan_bar_code_type flag and starts the scanner with request code 1. On return, a
 * successful result is handed up through updateTopIntent, while a cancel resets the top request
 * code and passes null. Other result codes are ignored.
 */
package com.almetra.qrscan;

import android.content.Intent;
import android.os.Bundle;

import com.obdavel.stack_tab.BaseStackActivity;

public class ExternalScanActivity extends BaseStackActivity {

	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	
         Intent scanIntent = new Intent("com.almetra.android.SCAN");
         
         scanIntent.setPackage("com.almetra");
         if(this.getIntent().getBooleanExtra("scan_bar_code_type", false)){
        	 scanIntent.putExtra("SCAN_MODE", "ONE_D_MODE");
         }else{
        	 scanIntent.putExtra("SCAN_MODE", "QR_CODE_MODE");
         }
         scanIntent.setClassName(this, "com.almetra.scan.AldanoQrScaner");
         this.startActivityForResult(scanIntent, 1);

		
	}
	
	
	@Override
	public void onResume() {
		 
		super.onResume();
 
	}
	
	 @Override
     public void onActivityResult(
             final int requestCode, final int resultCode, final Intent data) {
             super.onActivityResult(requestCode, resultCode, data);
             if (requestCode == 1) {
                     if (resultCode == RESULT_OK ) {
                    	 this.updateTopIntent(data);
                    	 
                     } else if(resultCode == RESULT_CANCELED){
                    	
                          // The request code is reset before the null intent is passed up, so the
                          // stack sees no pending request along with the empty result.
                          setTopRequestCode(0);
                          this.updateTopIntent( (Intent) null);
                          
                     }
             }

     }
	 
	
	
}
