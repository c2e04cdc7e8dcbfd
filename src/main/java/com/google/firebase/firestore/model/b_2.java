package com.google.firebase.firestore.model;

import com.google.firebase.firestore.core.DocumentViewChange;
import com.google.firebase.firestore.core.View;
import com.google.firebase.firestore.util.Util;

import java.util.Comparator;
import java.util.Map;

public final class b_2 implements Comparator {
    // selects which comparison compare() delegates to
    public final int c;
  public final Object d;

  public b_2(Comparator d, int i) {
      this.c = i;
      this.d = d;
  }

  public b_2(View d) {
      this.c = 2;
      this.d = d;
  }

  @Override public final int compare(Object o, Object o1) {
switch (this.c) {
        case 0:
            return DocumentSet.a((Comparator) this.d, (Document) o, (Document) o1);
        case 1:
            return Util.d((Comparator) this.d, (Map.Entry) o, (Map.Entry) o1);
        default:
            return View.a((View) this.d, (DocumentViewChange) o,
                    (DocumentViewChange) o1);
    }
  }
}
