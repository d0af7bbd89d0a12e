/*
 * Stand-in for MuPDF's com.artifex.mupdf.viewer.MuPDFCancellableTaskDefinition (renderer, not served; README
 * "Stand-ins"): a task that owns a Cookie, aborted on cancel.
 */
package com.artifex.mupdf.viewer;

import com.artifex.mupdf.fitz.Cookie;

public abstract class MuPDFCancellableTaskDefinition<Params, Result> implements CancellableTaskDefinition<Params, Result> {
    private Cookie cookie = new Cookie();

    @Override
    public void doCancel() {
        if (cookie != null) cookie.abort();
    }

    @Override
    public void doCleanup() {
        if (cookie != null) {
            cookie.destroy();
            cookie = null;
        }
    }

    @Override
    public final Result doInBackground(Params... params) {
        return doInBackground(cookie, params);
    }

    public abstract Result doInBackground(Cookie cookie, Params... params);
}
