/*
 * Shows a category hierarchy as a JTree on the left of a horizontal split pane, with the selected
 * category's content on the right. setRootCategory rebuilds the tree model from the Category tree,
 * records each category's node in a map, then selects the root and expands every node.
 * setSelectedCategory turns a category into a TreePath through that map by walking parent links,
 * selects it in the tree, runs the optional selection action and swaps the right-hand component.
 * The handlingSelection flag keeps the tree listener from calling back into setSelectedCategory
 * while that method changes the selection itself.
 */
package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.Category;
import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FToolkit;
import com.ibm.OS4690.ui.gui.GUIFContainer;
import com.ibm.OS4690.ui.gui.GUISingleComponentLayout;

import java.awt.Component;
import java.awt.Font;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
  * The default implementation of <code>CategoryScreen</code> for UI delivery variant GUI. The
  * views of the categories are displayed within a JSplitPane, which contains a JTree for a
  * structural view of the categories on the left and the current category's content on the
  * right.
  *
  * If property com.ibm.OS4690.cfg4690.dashsubstring is true, lines containing the - (dash) 
  * character will only display the string following the dash character.
  */

public class CategoryScreenGUIImpl extends ContentScreenImpl implements CategoryScreen {

	private GUIFContainer content;
	private JSplitPane split;
	private JTree tree;

	private Category selectedCategory;
	private Category root;

	private FAction selectionAction;

	/**
	 * Maps each Category to its tree node; createTreeModel fills it and setSelectedCategory reads
	 * it to build tree paths, so a root must be set before any selection.
	 */
	private Hashtable cat2node;
	
	/**
	 * True while setSelectedCategory runs, so the listener ignores the selection events that
	 * tree.setSelectionPath raises.
	 */
	private boolean handlingSelection;


	/**
	  * Constructs the CategoryScreen.
	  */

	public CategoryScreenGUIImpl () {
		super();
		DefaultTreeCellRenderer treeRenderer = new DefaultTreeCellRenderer();
		GUIFContainer mycontent = (GUIFContainer)getContent();

		content = (GUIFContainer)FToolkit.getFToolkit().createFContainer();

		tree = new JTree();
		tree.setRootVisible(false);
		treeRenderer.setLeafIcon(null);
		treeRenderer.setClosedIcon(null);
		treeRenderer.setOpenIcon(null);
		treeRenderer.setFont(new Font("dialog", Font.BOLD, 15)); //$NON-NLS-1$
		tree.setShowsRootHandles(true);
		tree.setCellRenderer(treeRenderer);

		split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, tree, content);
		mycontent.setFLayout(null);
		mycontent.setLayout(new GUISingleComponentLayout());
		mycontent.add(split);

		tree.addTreeSelectionListener(new TreeSelectionListener() {
			public synchronized void valueChanged (TreeSelectionEvent event) {
				// Only added paths count; deselection events and events caused by
				// setSelectedCategory itself are skipped.
				if(!handlingSelection && event.isAddedPath()) {
					Category category = ((CategoryTreeUserObject)((DefaultMutableTreeNode)event.getPath().getLastPathComponent()).getUserObject()).getCategory();
					setSelectedCategory(category);
				}
			}
		});

	}

	public void setRootCategory (Category root) {
		// A fresh map per root, so nodes of a previous tree are not reused.
		cat2node = new Hashtable();
		this.root = root;

		createTreeModel();
		// The root maps to the hidden model root, so this selects a one-element path.
		setSelectedCategory(root);

		if(root != null) {
			setTitle(root.getCategoryText());
			if(root.hasSubcategories()) {
				// A root with subcategories gets a visible divider; without them the divider has
				// zero width.
				split.setDividerSize(5);
			} else {
				split.setDividerSize(0);
			}
			expandAll();
		}

	}

	public Category getRootCategory () {
		return root;
	}

	public Category getSelectedCategory () {
		return selectedCategory;
	}

	public synchronized void setSelectedCategory (Category category) {
		handlingSelection = true;
		
		if(category != null) {
			Vector v = new Vector();
			Category cat = category;
			// Inserting each parent's node at index 0 builds the path top-down: for C under B
			// under root A the path becomes [nodeA, nodeB, nodeC].
			while(cat != null) {
				v.insertElementAt(cat2node.get(cat), 0);
				cat = cat.getParent();
			}
			Object[] path = new Object[v.size()];
			v.copyInto(path);
			TreePath treePath = new TreePath(path);

			tree.setSelectionPath(treePath);

			selectedCategory = category;
			if(selectionAction != null) {
				try {
					// Exceptions from the action are printed and dropped, so the content swap
					// below still happens.
					selectionAction.performFAction(this);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// A category without content leaves the previous right component in place.
			if (category.getContent() != null) {
				Component com = (Component)category.getContent();
				split.setRightComponent(com);
			}
		}
		
		handlingSelection = false;
	}

	public void selectParent () {
		setSelectedCategory(selectedCategory.getParent());
	}

	public void setSelectionAction (FAction action) {
		selectionAction = action;
	}

	/**
	  * Creates a tree model for a given Category tree and
	  * sets it to the tree of the split pane. The user objects
	  * contain a Category and the category's text.
	  */

	private void createTreeModel() {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode();
		DefaultTreeModel model = new DefaultTreeModel(root);
		
		if(this.root != null) {
			// The root Category maps to the model root, which has no user object and is hidden by
			// setRootVisible(false).
			cat2node.put(this.root, root);

			if(this.root.hasSubcategories()) {
				createTreeNodes(model, root, this.root);
			}
		}

		tree.setModel(model);
	}

	private void createTreeNodes(DefaultTreeModel model, DefaultMutableTreeNode parent, Category category) {
		Category[] cat = category.getSubcategories();
		for(int i=0;i<cat.length;i++) {
			DefaultMutableTreeNode node = new DefaultMutableTreeNode();
			node.setUserObject(new CategoryTreeUserObject(cat[i]));
			// Inserting at index i keeps children in the order getSubcategories returns them.
			model.insertNodeInto(node, parent, i);
			cat2node.put(cat[i], node);
			if(cat[i].hasSubcategories()) {
				createTreeNodes(model, node, cat[i]);
			}
		}
	}

	private void expandAll() {
		TreeModel model = tree.getModel();
		Object root = model.getRoot();

		expandAll(tree, model, root, new Object[] {root});
	}

	private void expandAll(JTree tree, TreeModel model, Object node, Object[] path) {
		if(!model.isLeaf(node)) {
			TreePath treePath = new TreePath(path);
			tree.expandPath(treePath);

			// One newPath array is shared by all children; each loop pass overwrites only its last
			// slot before recursing.
			Object[] newPath = new Object[path.length+1];
			System.arraycopy(path, 0, newPath, 0, path.length);

			int count = model.getChildCount(node);

			for(int i=0;i<count;i++) {
				Object child = model.getChild(node, i);
				newPath[newPath.length-1] = child;
				expandAll(tree, model, child, newPath);
			}
		}
	}

	private class CategoryTreeUserObject {
		private Category category;
		private String text;

		public CategoryTreeUserObject(Category category) {
			this.category = category;
			text = category.getCategoryText();
			// With the property set to true, "01 - Sales" shows as "Sales": the text after the
			// first dash, trimmed; text without a dash is unchanged.
			if (System.getProperties().getProperty("com.ibm.OS4690.cfg4690.dashsubstring", "false").equals("true")) { //$NON-NLS-1$ //$NON-NLS-2$
				if (text.indexOf('-') > -1) {
					text = text.substring(text.indexOf('-') + 1, text.length());
					text = text.trim();
				}
			}				
		}

		public Category getCategory() {
			return category;
		}

		public String toString() {
			return text;
		}
	}

	/**
	  * Returns the help string for the currently displayed category.
	  */

	public String getHelpString () {
		String s = null;

		if (selectedCategory != null) {
			s = selectedCategory.getHelpString();
		}

		// Falls back to the screen's own help when nothing is selected or the category has none.
		if (s == null) {
			s = super.getHelpString();
		}

		return s;
	}

}
