/*
 * Shows one product with a square image pager, one spinner per variant group, and stock and price
 * texts. images, the option arrays, the lookup tables and clickListener are read here but never
 * assigned in this class, so they must be filled before d runs. a(Activity) captures the activity
 * as listener and cartListener. d then binds the views, builds the spinners and starts the image
 * loads. A spinner choice or setInventory picks the current atom, the id whose ProductModel sets
 * the prices and whose inventory count sets the stock label, and listener hears every atom and
 * quantity change.
 */
package com.almetra.card;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import Utilities.ColorParser;
import Utilities.DensityUtils;
import app.page.BasePageActivity;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.b.a.b.d_2;
import com.b.a.b.g_2;
import com.almetra.detail.ImageProductParcelableObj;
import com.almetra.m_commerce.PriceFormatter;
import com.almetra.m_commerce.ProductModel;
import com.almetra.m_commerce.VariantGroupModel;
import com.almetra.storage.AldanoApp;

import java.util.ArrayList;
import java.util.Hashtable;

@SuppressLint("ValidFragment")
public class ProductFragment extends BaseProductFragment {
	private ImageView addToCartButton;
	private ImageView buyNowButton;
	public TextView titleView;
	public TextView subtitleView;
	private int quantity;
	private ViewPager viewPager;
	private ProductImagePagerAdapter imageAdapter;
	public TextView amountText;
	public LinearLayout variantContainer;
	public RelativeLayout amountLayout;
	/**
	 * Keyed by atom id, the same kind of value as currentAtom; updatePriceTexts and
	 * VariantAtomTask read the current product from it.
	 */
	Hashtable<String, ProductModel> productsByAtom;
	Hashtable<String, VariantGroupModel> variantsByKey;
	/**
	 * Maps each descriptor string from allAtoms to its atom id, turning filterAtoms matches into
	 * ids.
	 */
	private Hashtable<String, String> atomsByKey;
	Hashtable<String, Integer> selectedIndexes;// selected position in each variant group
	ArrayList<String> variantTypes;// variant keys
	ArrayList<String[]> variantOptions;// variant values
	public String titleText;
	public String subtitleText;
	public String addToCartImageUrl;
	public String spinnerBackgroundUrl;
	public String amountBackgroundUrl;
	ArrayList<Spinner> variantSpinners;// all the dropdowns/spinners
	ArrayList<ArrayAdapter<String>> variantAdapters;
	View.OnClickListener clickListener;
	/**
	 * Group keys in the order their key_value_ segments are joined in getAtomsForSelection; a
	 * pattern matches only if the allAtoms strings hold the segments in this same order.
	 */
	private ArrayList<String> atomKeys;
	ArrayList<ImageProductParcelableObj> images;
	d_2 displayOptions5;
	g_2 imageLoader4;
	public IndexListener cartListener;
	TextView pagingText;
	public int currentPage;
	public View arrowLeft;
	public View arrowRight;
	private ArrayList<String> atomIds;
	/**
	 * Atom id to stock count; a missing or zero count reads as out of stock.
	 */
	Hashtable<String, Integer> inventory;
	private TextView stockText;
	private ArrayList<String> allAtoms;
	private TextView newPriceText;
	private TextView oldPriceText;
	private TextView totalPriceText;
	private TextView totalPriceUnitText;
	String currentAtom;
	public ProductListener listener;

	/**
	 * A null or empty options array gets no spinner and does not advance index_variant, so
	 * index_variant is the spinner's position in variantSpinners and variantAdapters, and it names
	 * the matching variantTypes entry only while no earlier array was skipped.
	 */
	private void createVariantSpinners() {
		if (variantContainer != null) {
			int index_variant = 0;
			for (String[] options : variantOptions) {
				if (options != null && options.length > 0) {
					Spinner spinner = new Spinner(((BasePageActivity)i()).getActivityContext(),
							Spinner.MODE_DIALOG);
					imageLoader4.a(spinnerBackgroundUrl, displayOptions5,
							new SpinnerImageLoadListener(this, spinner));

					// The spinner is added before its params are read because LinearLayout
					// supplies default LayoutParams on addView, which the cast below relies on.
					variantContainer.addView(spinner);
					variantSpinners.add(spinner);
					int padding = (int) DensityUtils.dpToPx(5.0f, i());
					android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) spinner
							.getLayoutParams();
					params.width = LinearLayout.LayoutParams.MATCH_PARENT;
					params.height = (int) DensityUtils.dpToPx(36.0f, i());
					params.setMargins(padding, padding, padding, padding);

					spinner.setLayoutParams(params);
					spinner.setOnItemSelectedListener(new VariantItemSelectedListener(this, index_variant));
					ArrayAdapter<String> dataAdapter = new VariantSpinnerAdapter(
							this, i(),
							android.R.layout.simple_spinner_item, options, index_variant, options);
					dataAdapter
							.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner.setAdapter(dataAdapter);
					variantAdapters.add(dataAdapter);
					index_variant++;
				}
			}
		}
	}

	private void loadVariantAtoms() {
		// for update spinner
		new VariantAtomTask(this).execute();
	}

	/**
	 * Only the first matching atom becomes current and decides the stock label. With no match,
	 * currentAtom keeps its old value, so the label shows out of stock while the prices still
	 * belong to the previous atom.
	 */
	final void updateAtomAndStock() {
		ArrayList<String> atoms_storage = getAtomsForSelection();
		if (atoms_storage.size() > 0) {
			setCurrentAtom(atoms_storage.get(0));
			Log.w("variant", "mCurrentAtom : " + currentAtom);
			int index = 0;
			if (atoms_storage.size() > index) {
				String atom = atoms_storage.get(index);
				if (inventory.containsKey(atom)
						&& inventory.get(atom) > 0) {
					showInStock();
				} else {
					showOutOfStock();
				}
			}
		} else {
			showOutOfStock();
		}

		updatePriceTexts();
	}

	private void showInStock() {
		stockText.setText("In Stock");
		stockText.setTextColor(ColorParser.parseRgbaColor("#247F00"));
	}

	private void showOutOfStock() {
		stockText.setText("Out Of Stock");
		stockText.setTextColor(ColorParser.parseRgbaColor("#FF0000"));
	}

	/**
	 * Builds one pattern from the selected groups; for example, color with the id red and size
	 * with the id m give "color_red_|size_m_". It then keeps the allAtoms strings that contain
	 * that pattern. Groups without a selection are left out, so fewer selections match more atoms.
	 */
	private ArrayList<String> getAtomsForSelection() {
		ArrayList<String> atoms_storage = new ArrayList<String>();
		String sel = "";
		for (String key : atomKeys) {
			if (selectedIndexes.containsKey(key)) {
				int index = selectedIndexes.get(key);
				String value = variantsByKey.get(key).getVariantId(index);
				sel = (sel.length() > 0) ? sel + "|" : sel + "";
				sel = sel + (key + "_" + value + "_");
			}
		}

		ArrayList<String> atoms_match = filterAtoms(sel);
		for (String atom : atoms_match) {
			atoms_storage.add(atomsByKey.get(atom));
		}
		Log.d("variant", "selectAtomsByVariant : " + atoms_storage.toString());
		return atoms_storage;
	}

	private void updateQuantity() {
		amountText.setText(quantity + " qtt.");
		updatePriceTexts();

		if (listener != null)
			listener.onQuantityChanged(quantity);
	}

	private void setCurrentAtom(String currentAtom) {
		this.currentAtom = currentAtom;

		if (listener != null)
			listener.onAtomChanged(this.currentAtom);
	}

	/**
	 * One-based for display: page 0 of 4 images reads "1 / 4".
	 */
	void updatePagingText(int currentPage) {
		String text = (currentPage + 1) + " / " + images.size();
		pagingText.setText(text);
	}

	// inflates the product layout when there is a container and no view yet
	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return container == null || p() != null ? null
				: inflater.inflate(
						LayoutIds.almetra_product_fragment,
						container, false);
	}

	public ArrayList<String> filterAtoms(String sel) {
		ArrayList<String> validAtoms = new ArrayList<String>();
		for (String atom : allAtoms) {
			if (atom.contains(sel)) {
				validAtoms.add(atom);
			}
		}

		return validAtoms;
	}

	public void updatePriceTexts() {
		// assumes that currentAtom is set
		ProductModel product = productsByAtom.get(currentAtom);

		// Each view is checked for null because updateQuantity first runs in d before the price
		// views are bound.
		if (oldPriceText != null)
			oldPriceText.setText(product.getPriceRetail() + " "
					+ product.getCurrencyShort());

		if (newPriceText != null)
			newPriceText.setText(product.getPrice() + " "
					+ product.getCurrencyShort());

		// The total is price times quantity; for example, a price of "12.50" at quantity 2 passes
		// 25.0 to formatPrice. getPrice must parse as a double.
		if (totalPriceText != null)
			totalPriceText.setText(PriceFormatter.formatPrice(Double
					.parseDouble(product.getPrice()) * quantity));

		if (totalPriceUnitText != null)
			totalPriceUnitText.setText(product.getCurrencyShort());
	}

	/**
	 * listener and cartListener are assigned only when the activity implements the matching
	 * interface; otherwise they keep their previous value, and the callers of listener check it
	 * for null.
	 */
	@Override
	public void a(Activity activity) {
		super.a(activity);

		try {
			if (activity instanceof ProductListener) {
				listener = (ProductListener) activity;
			}

			if (activity instanceof IndexListener) {
				cartListener = (IndexListener) activity;
			}
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement StampCardListener");
		}
	}

	/**
	 * Picks the first id in atomIds with a positive count and starts VariantAtomTask to move the
	 * spinners to its variants; if no id has stock, currentAtom is untouched and no task runs.
	 */
	public void setInventory(Hashtable<String, Integer> inventory) {
		this.inventory = inventory;
		Log.i("variant", "updateInventory");
		for (String atomId : atomIds) {
			if (this.inventory.get(atomId) != null
					&& this.inventory.get(atomId) > 0) {
				setCurrentAtom(atomId);
				loadVariantAtoms();
				break;
			}
		}
	}

	/**
	 * Pages at or above images.size() are ignored.
	 */
	public void showPage(int page) {
		if (images.size() > page) {
			currentPage = page;
			viewPager.setCurrentItem(currentPage);
			updatePagingText(currentPage);
		}
	}

	/**
	 * The base constructor receives a null intent, so its extras read fails and is logged, and
	 * every theme colour getter falls back to "#000000".
	 */
	protected ProductFragment() {
		super(null);
	}

	// binds the views and loads the images
	@Override
	public void d(Bundle savedInstanceState) {
		super.d(savedInstanceState);

		addToCartButton = (ImageView) p()
				.findViewById(ViewIds.bt_add_to_card);
		buyNowButton = (ImageView) p().findViewById(
				ViewIds.bt_buy_now);

		addToCartButton.setOnClickListener(clickListener);
		buyNowButton.setOnClickListener(clickListener);

		titleView = (TextView) p().findViewById(ViewIds.detail_title);
		titleView.setText(titleText);
		titleView.setTextColor(getHighlightColor2());

		subtitleView = (TextView) p()
				.findViewById(ViewIds.detail_subtitle);
		subtitleView.setText(subtitleText);
		subtitleView.setTextColor(getHighlightColor());

		viewPager = (ViewPager) p()
				.findViewById(ViewIds.product_viewpager);

		// The pager is sized as a square whose side is AldanoApp.gridWidth.
		RelativeLayout.LayoutParams temp_params = (RelativeLayout.LayoutParams) viewPager
				.getLayoutParams();
		temp_params.width = AldanoApp.gridWidth;
		temp_params.height = AldanoApp.gridWidth;
		viewPager.setLayoutParams(temp_params);
		viewPager.setOnPageChangeListener(new PageChangeListener2(this));

		imageAdapter = new ProductImagePagerAdapter(this);
		viewPager.setAdapter(imageAdapter);

		pagingText = (TextView) p().findViewById(ViewIds.txt_paging);
		pagingText.setTextColor(getHighlightColor());
		updatePagingText(currentPage);

		arrowLeft = p().findViewById(ViewIds.arrow_left);
		arrowRight = p().findViewById(ViewIds.arrow_right);

		amountText = (TextView) p().findViewById(ViewIds.amount);
		amountLayout = (RelativeLayout) p().findViewById(
				ViewIds.relative_amount);

		variantContainer = (LinearLayout) p().findViewById(
				ViewIds.linear_variant);

		// Spinners are built only after variantContainer is bound, since createVariantSpinners
		// does nothing while that field is null.
		createVariantSpinners();

		arrowLeft.setOnClickListener(clickListener);
		arrowRight.setOnClickListener(clickListener);

		// updateQuantity reaches updatePriceTexts, and a Hashtable rejects a null key, so
		// currentAtom must already be set here. On the first pass the price views are still
		// unbound, so this call only fills the amount text and notifies listener.
		updateQuantity();

		totalPriceText = (TextView) p()
				.findViewById(ViewIds.total_price);
		totalPriceText.setTextColor(AldanoApp.getTabColor(7));
		totalPriceUnitText = (TextView) p().findViewById(
				ViewIds.total_price_unit);
		totalPriceUnitText.setTextColor(AldanoApp.getTabColor(7));
		stockText = (TextView) p()
				.findViewById(ViewIds.inventory_stock);

		newPriceText = (TextView) p().findViewById(ViewIds.new_price);
		newPriceText.setTextColor(AldanoApp.getTabColor(7));
		oldPriceText = (TextView) p().findViewById(ViewIds.old_price);
		oldPriceText.setPaintFlags(oldPriceText.getPaintFlags()
				| Paint.STRIKE_THRU_TEXT_FLAG);

		// Image loads come last, after amountLayout is bound, since ImageBackgroundLoadListener
		// writes to it.
		imageLoader4.a(addToCartImageUrl, addToCartButton, displayOptions5);
		imageLoader4.a(amountBackgroundUrl, displayOptions5,
				new ImageBackgroundLoadListener(this));
	}

}
