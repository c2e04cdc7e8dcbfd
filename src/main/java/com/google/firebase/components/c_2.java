package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.inject.Provider;

import java.util.Map;

public final class c_2 implements Runnable {
    // selects which call run() makes
    public final int c;
  public final Object d;
  public final Object f;

  public c_2(Map.Entry d, Event f) {
      this.c = 2;
      this.d = d;
      this.f = f;
  }

  public c_2(OptionalProvider d, Provider f) {
      this.c = 0;
      this.d = d;
      this.f = f;
  }

  public c_2(LazySet d, Provider f) {
      this.c = 1;
      this.d = d;
      this.f = f;
  }

  @Override public final void run() {
      switch (this.c) {
          case 0:
              ComponentRuntime.d((OptionalProvider) this.d, (Provider) this.f);
              break;
          case 1:
              ComponentRuntime.c((LazySet) this.d, (Provider) this.f);
              break;
          default:
              EventBus.a((Map.Entry) this.d, (Event) this.f);
              break;
      }
  }
}
