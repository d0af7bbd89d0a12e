/*
 * Base for database operators: keeps a Context and fetches the AppDatabase through getInstance on
 * each getDb call.
 */
package com.veltatec.tyelib.reader.sdk.db.local;

import android.content.Context;

import com.veltatec.tyelib.reader.sdk.db.AppDatabase;

public class BaseDbOperator {
    public Context mContext;

    public BaseDbOperator(Context context) {
        mContext = context;
    }

    public AppDatabase getDb() {
      return AppDatabase.getInstance(mContext);
    }

}
