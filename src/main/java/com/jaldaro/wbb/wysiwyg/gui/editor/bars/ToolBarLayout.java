/*
 * Lays out toolbar components in rows at their preferred sizes. When one does not fit, the row is
 * broken at the last separator seen in that row, if there is one; that separator is moved past the
 * right edge and layout resumes after it. The widest row and the total height are stored in
 * prefDim, and both size queries run a full layout before returning it, so asking for a size also
 * positions the components. setContainerLocation aligns each finished row horizontally and centers
 * every component in its row vertically.
 */
package com.jaldaro.wbb.wysiwyg.gui.editor.bars;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JToolBar;

/**
 * Placing components horizontally from left to right and going on
 * in a new row if there is not enough space for the component in the current row.
 *
 * By using this FlowLayout JToolBarRows can come into existence that can be divided in subsections.
 */
public class ToolBarLayout extends FlowLayout {
	/**
	 * The width and the height of the current toolbar
	 */
	private Dimension prefDim = new Dimension(0, 0);
	
	public ToolBarLayout(int alignment) {
		// No gaps between components or rows unless set later.
		super(alignment, 0, 0);
	}

	public void layoutContainer(Container container) {
		synchronized (container.getTreeLock()) {
	        Insets insets = container.getInsets();
	        int hgap = getHgap();
	        int vgap = getVgap();
	        // Insets are subtracted, along with one horizontal gap on each side.
	        int availableWidth = container.getWidth() - (insets.left + insets.right + hgap * 2);
			final int count = container.getComponentCount();
			int rowWidth = 0;
			int y = insets.top + vgap;  // Current y positioning
			int rowHeight = 0;
			int start = 0;
			int separatorIndex = -1;
			int separatorRowHeight = 0;
			int separatorRowWidth = 0;
	
			boolean ltr = container.getComponentOrientation().isLeftToRight();
			
			// Reset prefDim to the minimum size of the container
			prefDim = new Dimension(0, 0);
			
			for (int i = 0 ; i < count ; i++) {
				Component component = container.getComponent(i);
				if (component.isVisible()) {
					Dimension dimension = component.getPreferredSize();
					component.setSize(dimension.width, dimension.height);
					
					if (component instanceof JToolBar.Separator) {
						// The row's width and height are recorded before the separator is counted,
						// so breaking there restores the row as it was before the separator.
						separatorIndex = i;
						separatorRowHeight = rowHeight;
						separatorRowWidth = rowWidth;
					}
		
					// The first component of a row is always taken, even if it is wider than the
					// available width.
					if (rowWidth == 0 || rowWidth + dimension.width <= availableWidth) {
						if (rowWidth > 0) {
							rowWidth += hgap;
						}
						rowWidth += dimension.width;
						rowHeight = Math.max(rowHeight, dimension.height);
					}
					else {
						// Example with available width 100 and widths 30, separator 6, 40, 40: the
						// row reaches 76, and the last 40 would make 116. The row is cut back to
						// the 30 alone, and both 40s move to the next row together.
						if (separatorIndex >= 0) {
							i = separatorIndex;
							rowHeight = separatorRowHeight;
							rowWidth = separatorRowWidth;
						}
						prefDim.width = Math.max(rowWidth,prefDim.width);
						setContainerLocation(container, insets.left + hgap, y, availableWidth - rowWidth, rowHeight, start, i, ltr);
						if (separatorIndex >= 0) {
							Component separator = container.getComponent(separatorIndex);
							// Placing the separator at the container's width puts it outside the
							// visible area instead of at a row edge.
							separator.setLocation(container.getWidth(), y);
							separatorIndex = -1;
							rowWidth = 0;
				            y += vgap + rowHeight;
				            rowHeight = 0;
				            // i is the separator's index here, so the loop's increment continues
				            // with the component right after it.
				            start = i + 1;
						}
						else {
							// Without a separator, the component that did not fit starts the next
							// row.
							rowWidth = dimension.width;
				            y += vgap + rowHeight;
				            rowHeight = dimension.height;
							start = i;
						}
					}
				}
			}
			
			// The width is that of the widest row, plus insets and side gaps; the height reaches
			// the bottom of the last row.
			prefDim.width = Math.max(rowWidth, prefDim.width) + insets.left + insets.right + hgap * 2;
	        prefDim.height = y + vgap + rowHeight + insets.bottom;
	        // Positions the last row, which has not been placed yet.
	        setContainerLocation(container, insets.left + hgap, y, availableWidth - rowWidth, rowHeight, start, count, ltr);
		}
	 }
	
	public Dimension preferredLayoutSize(Container container) {
		layoutContainer(container);
		return (prefDim);
	}
	
	public Dimension minimumLayoutSize(Container container) {
		return preferredLayoutSize(container);
	}
	
	/** 
	 * Aligns the components of one row.
	 */
	private void setContainerLocation(Container container, int x, int y, int freeSpace, int rowHeight, int start, int end, boolean ltr) {
		int align = getAlignment();
		
		synchronized (container.getTreeLock()) {
			// LEFT and RIGHT depend on orientation, TRAILING always shifts by the whole free
			// space, and any other alignment (such as LEADING) adds no shift.
			switch (align) {
				case FlowLayout.LEFT:
					x += ltr ? 0 : freeSpace;
					break;
				case FlowLayout.CENTER:
					x += freeSpace / 2;
					break;
				case FlowLayout.RIGHT:
					x += ltr ? freeSpace : 0;
					break;
				case FlowLayout.TRAILING:
					x += freeSpace;
					break;
				default:
					break;
			}
			
			for (int i = start; i < end; i++) {
				Component component = container.getComponent(i);
				if (component.isVisible()) {
					if (ltr) {
						// Vertical centering: a 22-pixel component in a 28-pixel row is placed 3
						// pixels down.
						component.setLocation(x, y + (rowHeight - component.getHeight()) / 2);
					}
					else {
						// For right-to-left rows, the x offset is measured from the right edge.
						component.setLocation(container.getWidth() - x - component.getWidth(),
						                      y + (rowHeight - component.getHeight()) / 2);
					}
					x += component.getWidth() + getHgap();
				}
			}
		}
	}
}
