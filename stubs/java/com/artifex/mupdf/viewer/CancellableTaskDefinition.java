/*
 * Stand-in for MuPDF's com.artifex.mupdf.viewer.CancellableTaskDefinition (renderer, not served; README "Stand-ins"):
 * a piece of background work that can be cancelled and cleaned up.
 */
package com.artifex.mupdf.viewer;

public interface CancellableTaskDefinition<Params, Result> {
    Result doInBackground(Params... params);

    void doCancel();

    void doCleanup();
}
