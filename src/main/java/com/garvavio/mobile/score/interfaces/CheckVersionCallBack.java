package com.garvavio.mobile.score.interfaces;

/**
 * Called when the server config, which carries the version info, has been refreshed.
 */
public interface CheckVersionCallBack {
	public void UpdateServerConfig();

}
