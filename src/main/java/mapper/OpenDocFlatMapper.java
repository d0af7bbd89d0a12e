package mapper;

import com.veltatec.tyelib.reader.ui.recent.IRecentDoc;
import com.veltatec.tyelib.reader.ui.recent.opener.IDocOpener;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns the opener found for a local file (app/docs/RecentDocOpener, ThirdPartyDocOpener) into its
 * open() stream. No opener for the file type fails the stream.
 */
public final class OpenDocFlatMapper implements Func1<IDocOpener, Observable<IRecentDoc>> {
    @Override
    public Observable<IRecentDoc> call(IDocOpener opener) {
        return opener.open();
    }
}
