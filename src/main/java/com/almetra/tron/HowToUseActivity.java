/*
 * Screen that shows two HTML blocks, a detail text and a condition text, in two WebViews taken
 * from its layout. onCreate sets the layout, builds the image options and sets the top-bar logo or
 * title. It then fills detailHtml and conditionHtml with fixed markup and only after that calls
 * initData. initData configures each WebView, appends a style rule to its string and loads the
 * result. The screen also inflates an options menu.
 */
package com.almetra.tron;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.webkit.WebView;

import app.resources.DrawableRes;
import app.resources.LayoutIds;
import app.resources.MenuIds;
import app.resources.ViewIds;

import com.almetra.base.TopNavigationBase;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class HowToUseActivity extends TopNavigationBase{
	
	WebView detailWebView, conditionWebView;
	/**
	 * Both strings start empty and are assigned in onCreate. initData appends to them, so they
	 * must hold their markup before it runs.
	 */
	String detailHtml = "", conditionHtml = "";
	
	
	/**
	 * An image key takes precedence over a title name. When both are blank neither is set, and the
	 * top-bar background is refreshed either way.
	 */
	@Override
	protected void setupButtons() {

		// Logo Image or title text.
				if(getPageSettings().properties.myPageConfig.pageTitleImageId.trim().length() > 0){
					// set the logo image from key.
					setLogoFromKey(getPageSettings().properties.myPageConfig.pageTitleImageId);
				}
				else if(getPageSettings().properties.myPageConfig.pageTitleName.trim().length() > 0){
					setTitle(getPageSettings().properties.myPageConfig.pageTitleName);
				}
				
				
				refreshTopBarBackground();
	}

	@Override
	protected void initData() {
		
		detailWebView = (WebView)findViewById(ViewIds.webview_detail);
		conditionWebView = (WebView)findViewById(ViewIds.webview_detail_condition);
		
		// set content to the detail field.
		detailWebView.clearHistory();
		
		// JavaScript is enabled and may open windows. The transparent background lets the layout
		// show behind the text.
		detailWebView.getSettings().setJavaScriptEnabled(true);
		detailWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		detailWebView.setBackgroundColor(Color.TRANSPARENT);
		detailWebView.setScrollBarStyle(8);
		detailWebView.setVerticalScrollBarEnabled(false);
		detailWebView.setScrollContainer(true);
		// The rule shifts elements with class frame 8 pixels left. It is added after the body
		// markup set in onCreate.
		detailHtml += "<style> .frame{ margin-left: -8px ;  padding-left: 0px;}</style>";
		Log.d("HTMLCOde", detailHtml);
		// With a null base URL, the markup loads with no base for resolving relative links.
		detailWebView.loadDataWithBaseURL(null, detailHtml, "text/html", "utf-8", null);
		
		
		// set content to the condition field.
		conditionWebView.clearHistory();
		
		// The condition view gets the same settings and style rule as the detail view.
		conditionWebView.getSettings().setJavaScriptEnabled(true);
		conditionWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		conditionWebView.setBackgroundColor(Color.TRANSPARENT);
		conditionWebView.setScrollBarStyle(8);
		conditionWebView.setVerticalScrollBarEnabled(false);
		conditionWebView.setScrollContainer(true);
		conditionHtml += "<style> .frame{ margin-left: -8px ;  padding-left: 0px;}</style>";
		Log.d("HTMLCOde", conditionHtml);
		conditionWebView.loadDataWithBaseURL(null, conditionHtml, "text/html", "utf-8", null);
		
	}

	@Override
	public void requestConfigReload() {}

	@Override
	public void onRightButtonClick() {}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		setContentView(LayoutIds.com_aldano_tron_howtouse);
		super.onCreate(savedInstanceState);
		
		// imageOptions is not declared in this class. It is reassigned here before the top bar is
		// set up.
		imageOptions = new com.b.a.b.f_2()
				.a(new SimpleBitmapDisplayer())
				.c(DrawableRes.transparent_bg)
				.a(DrawableRes.transparent_bg).a().b()
				.a(Bitmap.Config.RGB_565).c();
		
		setupButtons();
		// Fixed Thai text inside a body element. The condition string repeats the same sentences
		// with a long run of x characters inserted.
		detailHtml = "<body> ข่าวงูเห่าเข้าบ้าน "
				+ "สุพรรณบุรี เจ้าของบ้านจัดทำบุญครั้งใหญ่ "
				+ "ขออโหสิกรรมงูที่ฆ่าไป ชี้ ทำไปเพราะความหวาดกลัว "
				+ "ส่วนภรรยาเจ้าของบ้าน หวังว่า หลังจากการทำบุญจะทำให้รวยขึ้น "
				+ "ด้านชาวบ้านที่มาร่วมงาน ต่างแห่ซื้อหวยกันเป็นจำนวนมาก  ขณะเดียวกัน ผู้สื่อข่าวรายงานว่า การร่วมทำบุญครั้งนี้ "
				+ "มีทั้งญาติและเพื่อนสนิท โดยทุกคนซื้อหวยเลขที่บ้าน อายุ และจำนวนงู "
				+ "หรือตัวเลขที่เกี่ยวข้องกับเหตุการณ์ดังกล่าวเป็นจำนวนมาก "
				+ "โดยเชื่อว่า ทำบุญแล้วจะเกิดลาภต่อหมู่บ้านและผู้ที่มาร่วมงาน "
				+ "</body>";
		conditionHtml = "<body> ข่าวงูเห่าเข้าบ้าน "
				+ "สุพรรณบุรี เจ้าของบ้านจัดทำบุญครั้งใหญ่ "
				+ "ขออโหสิกรรมงูที่ฆ่าไป ชี้ ทำไปเพราะความหวาดกลัว "
				+ "ส่วนภรรยาเจ้าของบ้าน หวังว่า หลังจากการทำบุญจะทำให้รวยขึ้น "
				+ "ด้านชาวบ้านที่มาร่วมงาน ต่างแห่ซื้อหวยกันเป็นจำนวนมาก xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx "
				+ "ขณะเดียวกัน ผู้สื่อข่าวรายงานว่า การร่วมทำบุญครั้งนี้ "
				+ "มีทั้งญาติและเพื่อนสนิท โดยทุกคนซื้อหวยเลขที่บ้าน อายุ และจำนวนงู "
				+ "หรือตัวเลขที่เกี่ยวข้องกับเหตุการณ์ดังกล่าวเป็นจำนวนมาก "
				+ "โดยเชื่อว่า ทำบุญแล้วจะเกิดลาภต่อหมู่บ้านและผู้ที่มาร่วมงาน "
				+ "</body>";
		// Called last because it reads both strings assigned just above.
		initData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflates the termof menu; returning true lets Android show it.
	    getMenuInflater().inflate(MenuIds.termof, menu);
		return true;
	    }

}
