package zlib.api;

import com.veltatec.tyelib.reader.sdk.zlib.requestDoc.RequestLocalInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Only used for its type, which RequestDocCache passes as the target type when parsing the
 * saved list.
 */
public final class LocalInfoListToken extends TypeToken<List<RequestLocalInfo>> {
}
