/*
 * Builds a TreeDocument from a stream of parse callbacks. startElement makes the first node the
 * root, attaches each later node under the current element, and then descends into it. endElement
 * climbs back to the parent, and characters adds text to the current element. The current pointer
 * is the only state kept between calls, so start and end events must be balanced and text must
 * arrive inside an element.
 */
package unnamed;

/**
 * 
 * <p>
 * This class represents an in memory tree implementation of the parse events.
 * </p>
 */
public class TreeBuilder implements ParseStage, ElementHandler {
  public TreeElement current;
  public final TreeDocument tree;
  public final ParseConfig config;

  public ParseStage source;

  public TreeBuilder() {
    this(null);
  }

  public TreeBuilder(final ParseConfig config) {
    current = null;
    tree = new TreeDocument();
    source = null;
    // A null config falls back to the shared default.
    this.config = config == null ? ParseStage.DEFAULT_CONFIG : config;
  }

  @Override
  public void setSource(final ParseStage source) {
    this.source = source;
    // A null source throws NullPointerException because toString is called on it.
    tree.setSourceName(source.toString());
  }

  @Override
  public void endElement(final TreeElement node) {
    // Climbs from the tracked current element; the node argument is not consulted.
    current = current.getParent();
  }

  @Override
  public void startElement(final TreeElement node) {
    if (current == null) {
      tree.setRoot(node);
    } else {
      current.addElement(node);
    }
    current = node;
  }

  @Override
  public void characters(final char ch[], final int start, final int length) {
    // Consecutive character runs are merged into the last text node, so chunked text ends up as
    // one node. With no open element, current is null and this throws NullPointerException.
    if (current.getLastChild() instanceof TextNode) {
      ((TextNode) current.getLastChild()).append(ch, start, length);  
    } else {
      current.addText(new TextNode(new String(ch, start, length)));
    }
  }

  public TreeDocument getTree() {
    return tree;
  }

  @Override
  public void endDocument() {
    //NOP
  }

  @Override
  public void startDocument() {
  //NOP
  }
  
  @Override
  public String toString() {
    // Returns null until a source is set.
    if (source != null) {
      StringBuffer buffer = new StringBuffer();
      buffer.append("BuildDoc: ");
      buffer.append(source.toString());
      return buffer.toString();
    }
    return null;
  }
}
