/*
 * One method, load, which BrandDetailActivity implements to restart its brand request.
 */
package com.almetra.callbacks;

public interface Loadable {
	public void load();
}
