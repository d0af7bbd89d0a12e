package zlib.api;

import com.veltatec.tyelib.reader.sdk.zlib.requestDoc.RequestLocalInfo;

import java.util.List;

/**
 * Only used for its b field, which RequestDocCache passes as the target type when parsing the
 * saved list.
 */
public final class LocalInfoListToken extends fa.a_2<List<RequestLocalInfo>> {
}
