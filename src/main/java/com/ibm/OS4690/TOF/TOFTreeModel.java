/*
 * Builds a fixed configuration tree under an unlabeled root: execution, resource, dependency and
 * application sections, with include, exclude and jar-list nodes nested under dependency. The
 * constructor wires the nodes once and calls reload so listeners see the finished structure.
 * nodeIndex and indexToTreePath convert between these nodes and the numbers 1 to 7, so a caller
 * can store a selection as an int and rebuild its path later. A localization bundle is loaded when
 * the class initializes.
 */
package com.ibm.OS4690.TOF;

import java.util.ResourceBundle;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public final class TOFTreeModel extends DefaultTreeModel
                                implements TOFConfigConst
{
  //Root node
  protected DefaultMutableTreeNode theRootNode = null;

  //Begin sub trees

  protected DefaultMutableTreeNode theExecutionNode =
    new DefaultMutableTreeNode(TOF_EXECUTIONNODE, false);

  protected DefaultMutableTreeNode theResourceNode =
    new DefaultMutableTreeNode(TOF_RESOURCENODE, false);

  /**
   * Only this section is built with allowsChildren true, since the constructor nests three nodes
   * under it; adding a child to the other sections would throw IllegalStateException.
   */
  protected DefaultMutableTreeNode theDependencyNode =
    new DefaultMutableTreeNode(TOF_DEPENDENCYNODE, true);

  protected DefaultMutableTreeNode theIncludeFileNode =
    new DefaultMutableTreeNode(TOF_INCLUDENODE, false);

  protected DefaultMutableTreeNode theExcludeFileNode =
    new DefaultMutableTreeNode(TOF_EXCLUDENODE, false);

  protected DefaultMutableTreeNode theJarListNode =
    new DefaultMutableTreeNode(TOF_JARNODE, false);

  protected DefaultMutableTreeNode theApplicationNode =
    new DefaultMutableTreeNode(TOF_APPLNODE, false);

  //----------------------------------------------------------------

  public TOFTreeModel()
  {
    // Passing asksAllowsChildren true makes the model judge leaves by allowsChildren rather than
    // by child count, so the empty sections still show as leaves and dependency as a folder.
    super(new DefaultMutableTreeNode(), true);
    
    //Cache a reference to the root node
    theRootNode = (DefaultMutableTreeNode)getRoot();

    //Expand subtrees
    theDependencyNode.add(theIncludeFileNode);
    // Add order fixes the child indexes: include 0, exclude 1, jar list 2.
    theDependencyNode.add(theExcludeFileNode);
    theDependencyNode.add(theJarListNode);

    //Expand tree
    theRootNode.add(theExecutionNode);
    // These calls set the top-level display order, which the numbering in nodeIndex follows.
    theRootNode.add(theResourceNode);
    theRootNode.add(theDependencyNode);
    theRootNode.add(theApplicationNode);

    //Inform tree of new structure
    reload(theRootNode);
  }


  //----------------------------------------------------------------

  public int nodeIndex(DefaultMutableTreeNode node)
  {
    // Nodes are matched by identity; the root, null or any foreign node falls through to 1.
    if (node == theExecutionNode)
      return 1;
    else
    if (node == theResourceNode)
      return 2;
    else
    if (node == theDependencyNode)
      return 3;
    else
    if (node == theIncludeFileNode)
      return 4;
    else
    if (node == theExcludeFileNode)
      return 5;
    else
    if (node == theJarListNode)
      return 6;
    else
    if (node == theApplicationNode)
      return 7;
    else
      return 1;
  }

  public TreePath indexToTreePath(int index)
  {
    DefaultMutableTreeNode [] treePathArray = null;

    // Any index outside 1 to 7 takes the default branch and yields the resource path, e.g. 0 or 8
    // gives root then resource.
    switch (index)
    {
      case 1:
        treePathArray = new DefaultMutableTreeNode [] { theRootNode,
                                                        theExecutionNode };
        break;

      case 2:
        treePathArray = new DefaultMutableTreeNode [] { theRootNode,
                                                        theResourceNode };
        break;

      case 3:
        treePathArray = new DefaultMutableTreeNode [] { theRootNode,
                                                        theDependencyNode };
        break;

      // Nested nodes need every ancestor, so index 4 builds the three-node path root, dependency,
      // include.
      case 4:
        treePathArray = new DefaultMutableTreeNode [] { theRootNode,
                                                        theDependencyNode,
                                                        theIncludeFileNode };
        break;

      case 5:
        treePathArray = new DefaultMutableTreeNode [] { theRootNode,
                                                        theDependencyNode,
                                                        theExcludeFileNode };
        break;

      case 6:
        treePathArray = new DefaultMutableTreeNode [] { theRootNode,
                                                        theDependencyNode,
                                                        theJarListNode };
        break;

      case 7:
        treePathArray = new DefaultMutableTreeNode [] { theRootNode,
                                                        theApplicationNode };
        break;

      default:
        treePathArray = new DefaultMutableTreeNode [] { theRootNode,
                                                        theResourceNode };
    }

    // The array must start at the root, because a TreePath names a node by its full path from the
    // top.
    return  new TreePath(treePathArray);
  }

  //--------------------------------------------------------------
  // Resource Bundles

  /**
   * The ResourceBundle that handles localization.
   */
  static ResourceBundle tOFTreeModelBundle =
      ResourceBundle.getBundle("com.ibm.OS4690.TOF.TOFTreeModelBundle");
  //End resource bundles

}
