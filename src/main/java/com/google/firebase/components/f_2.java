package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.Collections;

/** Provides either an empty optional provider (kind 0) or an empty set (kind 1). */
public final class f_2 implements Provider {
  public final int a;

  public static final f_2 c = new f_2(1);
  public static final f_2 b = new f_2(0);

  public f_2(int i) {
    this.a = i;
  }

  @Override
  public final Object get() {
    switch (this.a) {
      case 0:
        return OptionalProvider.a();
        default:
            return Collections.emptySet();
    }
  }
}
