/*
 * Stand-in for MuPDF's com.artifex.mupdf.viewer.CancellableAsyncTask (renderer, not served; README "Stand-ins"):
 * runs a CancellableTaskDefinition on Android's AsyncTask; onPreExecute/onPostExecute run on the main thread.
 */
package com.artifex.mupdf.viewer;

import android.os.AsyncTask;

/**
 * Wraps an Android AsyncTask around the definition. The definition's doCleanup runs after
 * onPostExecute or on cancellation, and cancel() signals the definition without interrupting the
 * background thread.
 */
public class CancellableAsyncTask<Params, Result> {
    private final CancellableTaskDefinition<Params, Result> definition;
    private final AsyncTask<Params, Void, Result> task;

    public CancellableAsyncTask(final CancellableTaskDefinition<Params, Result> definition) {
        this.definition = definition;
        this.task = new AsyncTask<Params, Void, Result>() {
            @Override
            protected void onPreExecute() {
                CancellableAsyncTask.this.onPreExecute();
            }

            @Override
            protected Result doInBackground(Params... params) {
                return definition.doInBackground(params);
            }

            @Override
            protected void onPostExecute(Result result) {
                CancellableAsyncTask.this.onPostExecute(result);
                definition.doCleanup();
            }

            @Override
            protected void onCancelled() {
                definition.doCleanup();
            }
        };
    }

    public void onPreExecute() {
    }

    public void onPostExecute(Result result) {
    }

    public void cancel() {
        task.cancel(false);
        definition.doCancel();
    }

    public void execute(Params... params) {
        task.execute(params);
    }
}
