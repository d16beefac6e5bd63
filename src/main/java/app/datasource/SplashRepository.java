/*
 * Repository whose constructor accepts a RemoteDataSource, keeps no reference to it and does
 * nothing else.
 */
package app.datasource;

import app.datasource.remote.RemoteDataSource;

public final class SplashRepository {


	public SplashRepository(RemoteDataSource splashRemoteDataSource) {
	}



}
