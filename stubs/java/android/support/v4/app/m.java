/*
 * Thin layer: support-v4 r7's Fragment under this app's shrunk name m. The real lifecycle calls
 * hand on to the shrunk hooks that the subclasses override: a(Activity)=onAttach, a(Bundle)=onCreate,
 * a(LayoutInflater,ViewGroup,Bundle)=onCreateView, d(Bundle)=onActivityCreated,
 * e(Bundle)=onSaveInstanceState, q()=onResume, e()=onPause, s()=onDestroy, c()=onDetach,
 * d(boolean)=setUserVisibleHint. Accessors: i()=getActivity, p()=getView, h()=getArguments,
 * j()=getResources, a(int)=getString, g(Bundle)=setArguments, l()=the fragment manager (r7 has no
 * child manager).
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class m extends Fragment {

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		a(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		a(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return a(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		d(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		e(outState);
	}

	@Override
	public void onResume() {
		super.onResume();
		q();
	}

	@Override
	public void onPause() {
		super.onPause();
		e();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		s();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		c();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		d(isVisibleToUser);
	}

	public void a(Activity activity) {
	}

	public void a(Bundle savedInstanceState) {
	}

	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	public void d(Bundle savedInstanceState) {
	}

	public void e(Bundle outState) {
	}

	public void q() {
	}

	public void e() {
	}

	public void s() {
	}

	public void c() {
	}

	public void d(boolean isVisibleToUser) {
	}

	public final FragmentActivity i() {
		return getActivity();
	}

	public View p() {
		return getView();
	}

	public final Bundle h() {
		return getArguments();
	}

	public final Resources j() {
		return getResources();
	}

	public final String a(int resId) {
		return getString(resId);
	}

	public void g(Bundle args) {
		setArguments(args);
	}

	public final u l() {
		return new u(getFragmentManager());
	}

	/** Fragment.getContext() of later support libraries: the activity the fragment is attached to. */
	public Context getContext() {
		return getActivity();
	}
}
