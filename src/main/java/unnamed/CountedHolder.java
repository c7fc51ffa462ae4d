/*
 * Pairs an IndexedEntry with a fixed owner and a usage count that starts at zero, only rises
 * through incrementCount, and has no overflow check.
 */
package unnamed;

public final class CountedHolder extends IndexedEntry {
  public final EntryOwner owner;
  public int count;

  public CountedHolder(final int check, final int index, final EntryOwner owner) {
    super(check, index);
    this.owner = owner;
  }

  public void incrementCount() {
    this.count++;
  }

  public int getCount() {
    return this.count;
  }

  public EntryOwner getOwner() {
    return this.owner;
  }
}
