/*
 * A ViewModel that is also a LifecycleObserver, adding no members of its own.
 */
package com.my.wifi.onekey.vm.base;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModel;

public class  BaseViewModel extends ViewModel implements LifecycleObserver {
}
