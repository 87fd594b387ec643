package com.jalrivo.mirrorreality.ui.basefragment;

import com.jalrivo.mirrorreality.interfaces.AnyEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment基础类：SupportFragment的全部功能，外加一个EventBus订阅方法。
 * <p>
 * It does not register itself with EventBus; a subclass that wants events registers and
 * unregisters in its own lifecycle. Because onEvent is declared here, every subclass has a
 * subscriber method, so registering one that adds no handler of its own does not fail.
 */
public abstract class BaseFragment extends SupportFragment {

    /**
     * 通用事件，子类按 event 的内容覆盖处理
     */
    @Subscribe
    public void onEvent(AnyEvent event) {
    }
}
