/*
 * Contract for screens that can show and hide a loading indicator.
 */
package app.mvp;

public interface LoadingView {
    void dismissLoading();

    void showLoading();
}
