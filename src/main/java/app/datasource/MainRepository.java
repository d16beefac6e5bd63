/*
 * Repository whose constructor takes a RemoteDataSource but stores nothing and does no work.
 */
package app.datasource;

import app.datasource.remote.RemoteDataSource;

public final class MainRepository {
	public MainRepository(RemoteDataSource mainDatasource) {
	}
}
