package mine;

import com.veltatec.tyelib.reader.ui.mine.BaseMineSubFragment;

/**
 * The Mine tab's page (MineFragment's only pager page): BaseMineSubFragment as it stands.
 */
public class ChannelFragment extends BaseMineSubFragment {
}
