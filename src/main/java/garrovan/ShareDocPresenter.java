package garrovan;

import base.BaseController;

/**
 * The view stays null until a ShareDocView constructor assigns itself here.
 */
public final class ShareDocPresenter extends BaseController implements ShareGarroVan {
    public ShareDocView view;

}
