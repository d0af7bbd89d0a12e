/*
 * Holds the ShareDocView that ShareDocView's constructor assigns and ShareDocSubscriber reads.
 */
package garrovan;

import base.BaseController;

public final class ShareDocPresenter extends BaseController implements ShareDocActions {
    public ShareDocView view;

}
