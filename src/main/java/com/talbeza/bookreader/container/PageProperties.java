/*
 * Immutable value holding a book's page display settings as enum values plus optional viewport
 * metadata. Each nested parse method maps an exact lowercase keyword to a constant and anything
 * else, null included, to UNDEFINED, so instances can be built from metadata strings. equals and
 * hashCode allow comparison and use as keys, and both ignore fallbackLayout.
 */
package com.talbeza.bookreader.container;

import java.io.Serializable;

public final class PageProperties implements Serializable {

  /**
   * 既定のページプロパティです。
   */
  public static final PageProperties DEFAULT =
      new PageProperties(SpreadMode.AUTO, PageAlignment.DEFAULT,
          Orientation.BOTH, null,
          BookLayout.REFLOWABLE, OrientationLock.AUTO,
          ScrollDirection.NONE, SpreadOrientation.BOTH, BookLayout.UNDEFINED);

  public enum SpreadMode {
    AUTO, FULL, DOUBLE
  }

  public enum Orientation {
    LANDSCAPE, PORTRAIT, BOTH, UNDEFINED;

    /**
     * Matching is case-sensitive: "Portrait" or " portrait" returns UNDEFINED, as does null.
     */
    public static Orientation parse(String value) {
      if (value != null) {
        if ("portrait".contentEquals(value)) {
          return PORTRAIT;
        } else if ("landscape".contentEquals(value)) {
          return LANDSCAPE;
        } else if ("both".contentEquals(value)) {
          return BOTH;
        }
      }
      return UNDEFINED;
    }
  }

  public enum SpreadOrientation {
    UNDEFINED, BOTH, LANDSCAPE, PORTRAIT;

    public static SpreadOrientation parse(String input) {
      if (null != input) {
        if ("landscape".contentEquals(input)) {
          return LANDSCAPE;
        } else if ("portrait".contentEquals(input)) {
          return PORTRAIT;
        } else if ("both".contentEquals(input)) {
          return BOTH;
        }
      }
      return UNDEFINED;
    }
  }

  public enum ScrollDirection {
    UNDEFINED, NONE, HORIZONTAL, VERTICAL, BOTH;

    /**
     * The keyword "none" gives NONE, which is distinct from the UNDEFINED returned for null or
     * unknown input.
     */
    public static ScrollDirection parse(String input) {
      if (null != input) {
        if ("horizontal".contentEquals(input)) {
          return HORIZONTAL;
        } else if ("vertical".contentEquals(input)) {
          return VERTICAL;
        } else if ("both".contentEquals(input)) {
          return BOTH;
        } else if ("none".contentEquals(input)) {
          return NONE;
        }
      }
      return UNDEFINED;
    }
  }

  public enum OrientationLock {
    UNDEFINED, NONE, PORTRAIT, LANDSCAPE, BOTH, AUTO;

    /**
     * "auto" gives AUTO, the lock DEFAULT uses; any other text, including "Auto", gives UNDEFINED.
     */
    public static OrientationLock parse(String input) {
      if (null != input) {
        if ("none".contentEquals(input)) {
          return NONE;
        } else if ("portrait".contentEquals(input)) {
          return PORTRAIT;
        } else if ("landscape".contentEquals(input)) {
          return LANDSCAPE;
        } else if ("both".contentEquals(input)) {
          return BOTH;
        } else if ("auto".contentEquals(input)) {
          return AUTO;
        }
      }
      return UNDEFINED;
    }
  }

  public enum BookLayout {
    UNDEFINED, REFLOWABLE, PREPAGINATED;

    /**
     * Only the hyphenated "pre-paginated" gives PREPAGINATED; "prepaginated" gives UNDEFINED.
     */
    public static BookLayout parse(String input) {
      if (null != input) {
        if ("pre-paginated".contentEquals(input)) {
          return PREPAGINATED;
        } else if ("reflowable".contentEquals(input)) {
          return REFLOWABLE;
        }
      }
      return UNDEFINED;
    }
  }

  /**
   * Has no parse method; DEFAULT is the alignment used by the shared default properties.
   */
  public enum PageAlignment {
    DEFAULT, LEFT, RIGHT, CENTER;
  }

  private final SpreadMode spreadMode;

  final PageAlignment alignment;

  private final Orientation orientation;
  /**
   * May be null, as in DEFAULT; equals and hashCode both handle null.
   */
  private final ViewportMeta viewport;
  private final BookLayout layout;
  final OrientationLock orientationLock;
  final ScrollDirection scrollDirection;
  final SpreadOrientation spreadOrientation;
  /**
   * Stored but ignored by equals and hashCode, so two instances differing only here compare equal.
   */
  private final BookLayout fallbackLayout;

  /**
   * Stores arguments as given with no null checks; hashCode skips null fields, and equals compares
   * enums by reference.
   */
  public PageProperties(SpreadMode spreadMode,
                        PageAlignment alignment,
                        Orientation orientation,
                        ViewportMeta viewport,
                        BookLayout layout,
                        OrientationLock orientationLock,
                        ScrollDirection scrollDirection,
                        SpreadOrientation spreadOrientation,
                        BookLayout fallbackLayout) {
    this.spreadMode = spreadMode;
    this.alignment = alignment;
    this.orientation = orientation;
    this.viewport = viewport;
    this.layout = layout;
    this.orientationLock = orientationLock;
    this.scrollDirection = scrollDirection;
    this.spreadOrientation = spreadOrientation;
    this.fallbackLayout = fallbackLayout;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PageProperties)) {
      return false;
    }

    PageProperties that = (PageProperties) o;

    // Enum constants are singletons, so reference comparison is exact equality.
    if (this.spreadMode != that.spreadMode) {
      return false;
    }
    if (this.alignment != that.alignment) {
      return false;
    }
    if (this.orientation != that.orientation) {
      return false;
    }
    if (this.layout != that.layout) {
      return false;
    }
    if (this.orientationLock != that.orientationLock) {
      return false;
    }
    if (this.scrollDirection != that.scrollDirection) {
      return false;
    }
    if (this.spreadOrientation != that.spreadOrientation) {
      return false;
    }
    // The viewport is compared last by value, with two nulls counting as equal.
    if (this.viewport == null) {
      return that.viewport == null;
    } else {
      return this.viewport.equals(that.viewport);
    }
  }

  @Override
  public final int hashCode() {
    // Folds the eight fields equals uses: each non-null one is XORed in and the total multiplied
    // by 7 before the next, so a null field adds nothing but field order still shapes the result.
    // Enum hash codes are identity hashes, so the value can differ between runs and is not fit for
    // storage.
    int hashCode = 0;
    if (this.spreadMode != null) {
      hashCode ^= this.spreadMode.hashCode();
    }
    hashCode *= 7;
    if (this.alignment != null) {
      hashCode ^= this.alignment.hashCode();
    }
    hashCode *= 7;
    if (this.orientation != null) {
      hashCode ^= this.orientation.hashCode();
    }
    hashCode *= 7;
    if (this.viewport != null) {
      hashCode ^= this.viewport.hashCode();
    }
    hashCode *= 7;
    if (this.layout != null) {
      hashCode ^= this.layout.hashCode();
    }
    hashCode *= 7;
    if (this.orientationLock != null) {
      hashCode ^= this.orientationLock.hashCode();
    }
    hashCode *= 7;
    if (this.scrollDirection != null) {
      hashCode ^= this.scrollDirection.hashCode();
    }
    hashCode *= 7;
    if (this.spreadOrientation != null) {
      hashCode ^= this.spreadOrientation.hashCode();
    }
    return hashCode;
  }

}
