/*
 * A callback for the strategy load: the parsed entry on success, a bare signal on failure.
 */
package com.talrevo.base.yok;

import com.talrevo.base.mode.YLuckRelevantEntry;

/** Result of loading the switch strategy. */
public interface YSwitchCallBack {
    void success(YLuckRelevantEntry entry);

    void error();
}
