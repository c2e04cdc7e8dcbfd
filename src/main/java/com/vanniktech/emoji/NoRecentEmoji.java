/*
 * RecentEmoji that records nothing: addEmoji and persist are empty, and getRecentEmojis returns an
 * immutable empty list. The private constructor makes INSTANCE the only instance.
 */
package com.vanniktech.emoji;

import androidx.annotation.NonNull;

import com.vanniktech.emoji.emoji.Emoji;

import java.util.Collection;
import java.util.Collections;

public final class NoRecentEmoji implements RecentEmoji {
  public static final RecentEmoji INSTANCE = new NoRecentEmoji();

  private NoRecentEmoji() {
  }

  @Override public void addEmoji(@NonNull final Emoji emoji) {

  }

  @NonNull @Override public Collection<Emoji> getRecentEmojis() {
    return Collections.emptyList();
  }

  @Override public void persist() {

  }
}
