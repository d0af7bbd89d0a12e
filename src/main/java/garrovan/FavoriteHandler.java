/*
 * Holds the FavoriteView that favorite subscribers update; FavoriteView's constructor assigns it.
 */
package garrovan;

import base.BaseController;

public final class FavoriteHandler extends BaseController implements FavoriteActions {

    public FavoriteView view;

}
