/*
 * Receives the outcome of a permission request: granted or denied.
 */
package com.talledor.base.permissions;

public interface PermissionCallback {
	void onGranted();

	void onDenied();
}
