/*
 * Unfollow reply handling, identical to a follow's, since both only reload the store info with
 * optMethod.
 */
package com.mx.talbetia.lord.ui.activity;

/**
 * The store was unfollowed: as after a follow, the store info is loaded again so the follow button
 * shows it.
 */
public class FavoriteRemoveCallback extends FavoriteAddCallback {

	public FavoriteRemoveCallback(HomeStoreActivity a, String optMethod) {
		super(a, optMethod);
	}
}
