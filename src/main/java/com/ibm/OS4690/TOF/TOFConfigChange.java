/*
 * Edits one property file in a fixed-size Swing frame: a tree on the left picks which of seven
 * stacked card panels is shown, and the panels hold check boxes, text fields and multi-line lists
 * for the file's run, resource, dependency, include, exclude, jar and application settings. The
 * three-argument constructor builds the controls and stores the calling TOFEdit frame, the working
 * PropertyFile and the new/update mode. It then calls initialize, which copies the file's values
 * into the controls and keeps a separate snapshot copy. getScreenData copies the controls back
 * into the working file and checks the drive prefix. Save writes the file and refreshes the
 * snapshot; in update mode Return compares the working file with the snapshot before
 * exitApplication hands control back to the caller.
 */
package com.ibm.OS4690.TOF;

import com.lanretro.itools.javax.swing.JWrappingLabel;
import com.lanretro.itools.javax.swing.borders.BevelBorder;
import com.lanretro.itools.javax.swing.borders.EtchedBorder;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

public final class TOFConfigChange extends JFrame implements TOFConfigConst
{
   //====================================================================
   // DATA
   //====================================================================
   private TOFEdit           callingFrame         = null;
   /**
    * Working copy that the controls are loaded from and that getScreenData writes back into; Save
    * writes this object and Return in update mode compares it against theOldPropertyFile.
    */
   private PropertyFile      thePropertyFile      = null;
   /**
    * Snapshot built from the working copy in initialize and again after every successful write, so
    * it always holds the last loaded or saved state that Return compares against.
    */
   private PropertyFile      theOldPropertyFile   = null;
   /**
    * False means the frame was opened for a new file, true for an update; it selects which
    * unsaved-changes check Return performs and whether a save sets theNewSaveFlag.
    */
   private boolean           isUpdate             = false;
   /**
    * Index of the card currently shown, set from the tree selection; Help passes it to the calling
    * frame offset by 100.
    */
   public  int               activePanel          = -1;
   private int               errorPanel           = -1;
   private TOFTreeModel      theTOFTreeModel      = null;
   private CardLayout        theCardLayout        = null;
   private String            theTDCRecordName     = null;
   private int               theTDCAction         = 0;
   /**
    * Set once a new-mode file has been written at least once; exitApplication then reports the
    * save to the calling frame, and Return skips its new-file warning.
    */
   private boolean           theNewSaveFlag       = false;

   //====================================================================
   // CONSTRUCTOR
   //====================================================================
   public TOFConfigChange()
   {
      // {{INIT_CONTROLS
      this.setTitle(tOFConfigChangeBundle.getString("TOFConfigChange_title"));
      // The frame is laid out with absolute pixel bounds in a 640 by 480 window, so it is kept at
      // that size rather than allowed to resize.
      setResizable(false);
      // Closing is routed through SymWindow to exitApplication instead of hiding the frame; when
      // no calling frame is set, that path does nothing, so the close box has no effect.
      setDefaultCloseOperation(javax.swing.JFrame.DO_NOTHING_ON_CLOSE);
      // A null layout means every control below needs explicit setBounds values; changing one
      // position or size can overlap its neighbours.
      getContentPane().setLayout(null);
      setSize(640,480);
      setVisible(false);
      buttonPanel.setBorder(etchedBorder1);
      // An empty tooltip string in the bundle becomes null, which leaves the component without a
      // tooltip instead of showing an empty one; every tooltip below follows the same rule.
      buttonPanel.setToolTipText((tOFConfigChangeBundle.getString("buttonPanel_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("buttonPanel_toolTipText") : null);
      buttonPanel.setLayout(null);
      getContentPane().add(buttonPanel);
      buttonPanel.setBounds(6,395,622,36);
      buttonHelp.setText(tOFConfigChangeBundle.getString("buttonHelp_text"));
      buttonHelp.setActionCommand(tOFConfigChangeBundle.getString("buttonHelp_actionCommand"));
      // The explicit focus chain runs Save, Return, Help and then back to the property tree.
      buttonHelp.setNextFocusableComponent(jtreePropertyList);
      buttonHelp.setBorder(bevelBorder2);
      buttonHelp.setToolTipText((tOFConfigChangeBundle.getString("buttonHelp_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("buttonHelp_toolTipText") : null);
      buttonPanel.add(buttonHelp);
      buttonHelp.setFont(new Font("Serif", Font.PLAIN, 14));
      buttonHelp.setBounds(468,6,73,25);
      buttonReturn.setText(tOFConfigChangeBundle.getString("buttonReturn_text"));
      buttonReturn.setActionCommand(tOFConfigChangeBundle.getString("buttonReturn_actionCommand"));
      buttonReturn.setNextFocusableComponent(buttonHelp);
      buttonReturn.setBorder(bevelBorder2);
      buttonReturn.setToolTipText((tOFConfigChangeBundle.getString("buttonReturn_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("buttonReturn_toolTipText") : null);
      buttonPanel.add(buttonReturn);
      buttonReturn.setFont(new Font("Serif", Font.PLAIN, 14));
      buttonReturn.setBounds(384,6,73,25);
      buttonSave.setText(tOFConfigChangeBundle.getString("buttonSave_text"));
      buttonSave.setActionCommand(tOFConfigChangeBundle.getString("buttonSave_actionCommand"));
      buttonSave.setNextFocusableComponent(buttonReturn);
      buttonSave.setBorder(bevelBorder2);
      buttonSave.setToolTipText((tOFConfigChangeBundle.getString("buttonSave_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("buttonSave_toolTipText") : null);
      buttonPanel.add(buttonSave);
      buttonSave.setFont(new Font("Serif", Font.PLAIN, 14));
      buttonSave.setBounds(300,6,73,25);
      jpanelMainPanel.setBorder(etchedBorder1);
      jpanelMainPanel.setToolTipText((tOFConfigChangeBundle.getString("jpanelMainPanel_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jpanelMainPanel_toolTipText") : null);
      jpanelMainPanel.setLayout(null);
      getContentPane().add(jpanelMainPanel);
      jpanelMainPanel.setBounds(6,6,622,389);
      jlabelMasthead.setHorizontalTextPosition(SwingConstants.CENTER);
      jlabelMasthead.setVerticalAlignment(SwingConstants.TOP);
      jlabelMasthead.setText(tOFConfigChangeBundle.getString("jlabelMasthead_text"));
      jlabelMasthead.setOpaque(true);
      jlabelMasthead.setToolTipText((tOFConfigChangeBundle.getString("jlabelMasthead_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jlabelMasthead_toolTipText") : null);
      jpanelMainPanel.add(jlabelMasthead);
      jlabelMasthead.setForeground(Color.white);
      jlabelMasthead.setFont(new Font("Serif", Font.BOLD, 32));
      jlabelMasthead.setBounds(2,4,616,62);
      jscrollpaneTree.setOpaque(true);
      jscrollpaneTree.setToolTipText((tOFConfigChangeBundle.getString("jscrollpaneTree_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jscrollpaneTree_toolTipText") : null);
      jpanelMainPanel.add(jscrollpaneTree);
      jscrollpaneTree.setBounds(6,66,207,317);
      // The root is hidden so the tree's top-level rows are the visible entries that select the
      // cards.
      jtreePropertyList.setRootVisible(false);
      jtreePropertyList.setToolTipText((tOFConfigChangeBundle.getString("jtreePropertyList_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jtreePropertyList_toolTipText") : null);
      jscrollpaneTree.getViewport().add(jtreePropertyList);
      jtreePropertyList.setBounds(0,0,204,314);
      jpanelDevChar.setToolTipText((tOFConfigChangeBundle.getString("jpanelDevChar_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jpanelDevChar_toolTipText") : null);
      // jpanelDevChar stacks the seven panels as cards named card1 to card7; the tree selection
      // handler shows "card" plus the node index, so these names must match the indices the tree
      // model returns.
      jpanelDevChar.setLayout(new java.awt.CardLayout(0, 0));
      jpanelMainPanel.add(jpanelDevChar);
      jpanelDevChar.setBounds(216,66,400,317);
      jpanelExecution.setBorder(etchedBorder1);
      jpanelExecution.setToolTipText((tOFConfigChangeBundle.getString("jpanelExecution_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jpanelExecution_toolTipText") : null);
      jpanelExecution.setLayout(null);
      // card1 is the first card added, so CardLayout shows the execution panel until the tree
      // selection changes it.
      jpanelDevChar.add("card1", jpanelExecution);
      jpanelExecution.setFont(new Font("Serif", Font.PLAIN, 14));
      jpanelExecution.setBounds(0,0,400,317);
      jlabelExecution.setText(tOFConfigChangeBundle.getString("jlabelExecution_text"));
      jlabelExecution.setOpaque(true);
      jlabelExecution.setToolTipText((tOFConfigChangeBundle.getString("jlabelExecution_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jlabelExecution_toolTipText") : null);
      jpanelExecution.add(jlabelExecution);
      jlabelExecution.setBackground(Color.gray);
      jlabelExecution.setForeground(Color.white);
      jlabelExecution.setFont(new Font("Serif", Font.BOLD, 14));
      jlabelExecution.setBounds(6,6,387,24);
      jlabelExample.setText(tOFConfigChangeBundle.getString("jlabelExample_text"));
      jlabelExample.setToolTipText((tOFConfigChangeBundle.getString("jlabelExample_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jlabelExample_toolTipText") : null);
      jpanelExecution.add(jlabelExample);
      jlabelExample.setForeground(Color.black);
      jlabelExample.setFont(new Font("Serif", Font.PLAIN, 14));
      jlabelExample.setBounds(12,220,380,24);
      jlabelComponents.setText(tOFConfigChangeBundle.getString("jlabelComponents_text"));
      jlabelComponents.setToolTipText((tOFConfigChangeBundle.getString("jlabelComponents_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jlabelComponents_toolTipText") : null);
      jpanelExecution.add(jlabelComponents);
      jlabelComponents.setForeground(Color.black);
      jlabelComponents.setFont(new Font("Serif", Font.PLAIN, 14));
      jlabelComponents.setBounds(12,32,380,24);
      cbResource.setText(tOFConfigChangeBundle.getString("cbResource_text"));
      cbResource.setActionCommand(tOFConfigChangeBundle.getString("cbResource_actionCommand"));
      cbResource.setToolTipText((tOFConfigChangeBundle.getString("cbResource_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("cbResource_toolTipText") : null);
      jpanelExecution.add(cbResource);
      cbResource.setFont(new Font("Serif", Font.PLAIN, 14));
      cbResource.setBounds(12,60,380,24);
      cbDependency.setText(tOFConfigChangeBundle.getString("cbDependency_text"));
      cbDependency.setActionCommand(tOFConfigChangeBundle.getString("cbDependency_actionCommand"));
      cbDependency.setToolTipText((tOFConfigChangeBundle.getString("cbDependency_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("cbDependency_toolTipText") : null);
      jpanelExecution.add(cbDependency);
      cbDependency.setFont(new Font("Serif", Font.PLAIN, 14));
      cbDependency.setBounds(12,84,380,24);
      jlabelDrive.setText(tOFConfigChangeBundle.getString("jlabelDrive_text"));
      jlabelDrive.setToolTipText((tOFConfigChangeBundle.getString("jlabelDrive_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jlabelDrive_toolTipText") : null);
      jpanelExecution.add(jlabelDrive);
      jlabelDrive.setForeground(Color.black);
      jlabelDrive.setFont(new Font("Serif", Font.PLAIN, 14));
      jlabelDrive.setBounds(12,168,380,24);
      textfieldDrive.setText(tOFConfigChangeBundle.getString("textfieldDrive_text"));
      textfieldDrive.setToolTipText((tOFConfigChangeBundle.getString("textfieldDrive_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("textfieldDrive_toolTipText") : null);
      jpanelExecution.add(textfieldDrive);
      textfieldDrive.setBounds(12,196,64,24);
      jpanelResource.setBorder(etchedBorder1);
      jpanelResource.setToolTipText((tOFConfigChangeBundle.getString("jpanelResource_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jpanelResource_toolTipText") : null);
      jpanelResource.setLayout(null);
      jpanelDevChar.add("card2", jpanelResource);
      jpanelResource.setBounds(0,0,400,317);
      // Cards after the first start hidden; CardLayout itself makes only the chosen card visible
      // when show is called.
      jpanelResource.setVisible(false);
      try
      {
         // JWrappingLabel.setText declares a PropertyVetoException; if it is vetoed the label
         // keeps its previous text and construction continues.
         jwrapResourceMsg.setText(tOFConfigChangeBundle.getString("jwrapResourceMsg_text"));
      }
      catch (java.beans.PropertyVetoException e)
      {
      }
      jwrapResourceMsg.setToolTipText((tOFConfigChangeBundle.getString("jwrapResourceMsg_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jwrapResourceMsg_toolTipText") : null);
      jpanelResource.add(jwrapResourceMsg);
      jwrapResourceMsg.setFont(new Font("Serif", Font.PLAIN, 14));
      jwrapResourceMsg.setBounds(12,32,380,36);
      jlabelScanners.setText(tOFConfigChangeBundle.getString("jlabelScanners_text"));
      jlabelScanners.setOpaque(true);
      jlabelScanners.setToolTipText((tOFConfigChangeBundle.getString("jlabelScanners_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jlabelScanners_toolTipText") : null);
      jpanelResource.add(jlabelScanners);
      jlabelScanners.setBackground(Color.gray);
      jlabelScanners.setForeground(Color.white);
      jlabelScanners.setFont(new Font("Serif", Font.BOLD, 14));
      jlabelScanners.setBounds(6,6,387,24);
      cbResourceDebug.setText(tOFConfigChangeBundle.getString("cbResourceDebug_text"));
      cbResourceDebug.setActionCommand(tOFConfigChangeBundle.getString("cbResourceDebug_actionCommand"));
      cbResourceDebug.setToolTipText((tOFConfigChangeBundle.getString("cbResourceDebug_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("cbResourceDebug_toolTipText") : null);
      jpanelResource.add(cbResourceDebug);
      cbResourceDebug.setFont(new Font("Serif", Font.PLAIN, 14));
      cbResourceDebug.setBounds(12,72,380,24);
      jlabelResourceList.setText(tOFConfigChangeBundle.getString("jlabelResourceList_text"));
      jlabelResourceList.setToolTipText((tOFConfigChangeBundle.getString("jlabelResourceList_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jlabelResourceList_toolTipText") : null);
      jpanelResource.add(jlabelResourceList);
      jlabelResourceList.setForeground(Color.black);
      jlabelResourceList.setFont(new Font("Serif", Font.PLAIN, 14));
      jlabelResourceList.setBounds(12,100,380,24);
      scrollpaneResource.setOpaque(true);
      scrollpaneResource.setToolTipText((tOFConfigChangeBundle.getString("scrollpaneResource_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("scrollpaneResource_toolTipText") : null);
      jpanelResource.add(scrollpaneResource);
      scrollpaneResource.setBounds(12,124,380,188);
      textAreaResource.setText(tOFConfigChangeBundle.getString("textAreaResource_text"));
      textAreaResource.setToolTipText((tOFConfigChangeBundle.getString("textAreaResource_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("textAreaResource_toolTipText") : null);
      scrollpaneResource.getViewport().add(textAreaResource);
      textAreaResource.setBounds(0,0,377,185);
      jpanelDependency.setBorder(etchedBorder1);
      jpanelDependency.setToolTipText((tOFConfigChangeBundle.getString("jpanelDependency_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jpanelDependency_toolTipText") : null);
      jpanelDependency.setLayout(null);
      jpanelDevChar.add("card3", jpanelDependency);
      jpanelDependency.setBounds(0,0,400,317);
      jpanelDependency.setVisible(false);
      jlabelDependencyCheck.setText(tOFConfigChangeBundle.getString("jlabelDependencyCheck_text"));
      jlabelDependencyCheck.setOpaque(true);
      jlabelDependencyCheck.setToolTipText((tOFConfigChangeBundle.getString("jlabelDependencyCheck_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jlabelDependencyCheck_toolTipText") : null);
      jpanelDependency.add(jlabelDependencyCheck);
      jlabelDependencyCheck.setBackground(Color.gray);
      jlabelDependencyCheck.setForeground(Color.white);
      jlabelDependencyCheck.setFont(new Font("Serif", Font.BOLD, 14));
      jlabelDependencyCheck.setBounds(6,6,387,24);
      try
      {
         // Same vetoable setText as the resource message; a veto leaves the label text unchanged.
         jwrapDependMsg.setText(tOFConfigChangeBundle.getString("jwrapDependMsg_text"));
      }
      catch (java.beans.PropertyVetoException e)
      {
      }
      jwrapDependMsg.setToolTipText((tOFConfigChangeBundle.getString("jwrapDependMsg_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jwrapDependMsg_toolTipText") : null);
      jpanelDependency.add(jwrapDependMsg);
      jwrapDependMsg.setFont(new Font("Serif", Font.PLAIN, 14));
      jwrapDependMsg.setBounds(12,32,380,36);
      cbDependDebug.setText(tOFConfigChangeBundle.getString("cbDependDebug_text"));
      cbDependDebug.setActionCommand(tOFConfigChangeBundle.getString("cbDependDebug_actionCommand"));
      cbDependDebug.setToolTipText((tOFConfigChangeBundle.getString("cbDependDebug_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("cbDependDebug_toolTipText") : null);
      jpanelDependency.add(cbDependDebug);
      cbDependDebug.setFont(new Font("Serif", Font.PLAIN, 14));
      cbDependDebug.setBounds(12,72,380,24);
      cbResume.setText(tOFConfigChangeBundle.getString("cbResume_text"));
      cbResume.setActionCommand(tOFConfigChangeBundle.getString("cbResume_actionCommand"));
      cbResume.setToolTipText((tOFConfigChangeBundle.getString("cbResume_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("cbResume_toolTipText") : null);
      jpanelDependency.add(cbResume);
      cbResume.setFont(new Font("Serif", Font.PLAIN, 14));
      cbResume.setBounds(12,96,380,24);
      jlabelSwingVer.setText(tOFConfigChangeBundle.getString("jlabelSwingVer_text"));
      jlabelSwingVer.setToolTipText((tOFConfigChangeBundle.getString("jlabelSwingVer_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jlabelSwingVer_toolTipText") : null);
      jpanelDependency.add(jlabelSwingVer);
      jlabelSwingVer.setForeground(Color.black);
      jlabelSwingVer.setFont(new Font("Serif", Font.PLAIN, 14));
      jlabelSwingVer.setBounds(12,132,220,24);
      jtextfieldSwing.setText(tOFConfigChangeBundle.getString("jtextfieldSwing_text"));
      jtextfieldSwing.setToolTipText((tOFConfigChangeBundle.getString("jtextfieldSwing_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jtextfieldSwing_toolTipText") : null);
      jpanelDependency.add(jtextfieldSwing);
      jtextfieldSwing.setBounds(236,132,60,24);
      jlabelClassname.setText(tOFConfigChangeBundle.getString("jlabelClassname_text"));
      jlabelClassname.setToolTipText((tOFConfigChangeBundle.getString("jlabelClassname_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jlabelClassname_toolTipText") : null);
      jpanelDependency.add(jlabelClassname);
      jlabelClassname.setForeground(Color.black);
      jlabelClassname.setFont(new Font("Serif", Font.PLAIN, 14));
      jlabelClassname.setBounds(12,168,380,24);
      jtextfieldClassname.setText(tOFConfigChangeBundle.getString("jtextfieldClassname_text"));
      jtextfieldClassname.setToolTipText((tOFConfigChangeBundle.getString("jtextfieldClassname_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jtextfieldClassname_toolTipText") : null);
      jpanelDependency.add(jtextfieldClassname);
      jtextfieldClassname.setBounds(12,192,240,24);
      jpanelDepInclude.setBorder(etchedBorder1);
      jpanelDepInclude.setToolTipText((tOFConfigChangeBundle.getString("jpanelDepInclude_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jpanelDepInclude_toolTipText") : null);
      jpanelDepInclude.setLayout(null);
      jpanelDevChar.add("card4", jpanelDepInclude);
      jpanelDepInclude.setBounds(0,0,400,317);
      jpanelDepInclude.setVisible(false);
      jlabelDepInclude.setText(tOFConfigChangeBundle.getString("jlabelDepInclude_text"));
      jlabelDepInclude.setOpaque(true);
      jlabelDepInclude.setToolTipText((tOFConfigChangeBundle.getString("jlabelDepInclude_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jlabelDepInclude_toolTipText") : null);
      jpanelDepInclude.add(jlabelDepInclude);
      jlabelDepInclude.setBackground(Color.gray);
      jlabelDepInclude.setForeground(Color.white);
      jlabelDepInclude.setFont(new Font("Serif", Font.BOLD, 14));
      jlabelDepInclude.setBounds(6,6,387,24);
      try
      {
         // Vetoable setText again; a veto is ignored and the label keeps its earlier text.
         jwrapDepIncMsg.setText(tOFConfigChangeBundle.getString("jwrapDepIncMsg_text"));
      }
      catch (java.beans.PropertyVetoException e)
      {
      }
      jwrapDepIncMsg.setToolTipText((tOFConfigChangeBundle.getString("jwrapDepIncMsg_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jwrapDepIncMsg_toolTipText") : null);
      jpanelDepInclude.add(jwrapDepIncMsg);
      jwrapDepIncMsg.setFont(new Font("Serif", Font.PLAIN, 14));
      jwrapDepIncMsg.setBounds(12,32,380,48);
      scrollpaneInclude.setOpaque(true);
      scrollpaneInclude.setToolTipText((tOFConfigChangeBundle.getString("scrollpaneInclude_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("scrollpaneInclude_toolTipText") : null);
      jpanelDepInclude.add(scrollpaneInclude);
      scrollpaneInclude.setBounds(12,124,380,188);
      textareaInclude.setText(tOFConfigChangeBundle.getString("textareaInclude_text"));
      textareaInclude.setToolTipText((tOFConfigChangeBundle.getString("textareaInclude_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("textareaInclude_toolTipText") : null);
      scrollpaneInclude.getViewport().add(textareaInclude);
      textareaInclude.setBounds(0,0,377,185);
      jlabelList.setText(tOFConfigChangeBundle.getString("jlabelList_text"));
      jlabelList.setToolTipText((tOFConfigChangeBundle.getString("jlabelList_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jlabelList_toolTipText") : null);
      jpanelDepInclude.add(jlabelList);
      jlabelList.setForeground(Color.black);
      jlabelList.setFont(new Font("Serif", Font.PLAIN, 14));
      jlabelList.setBounds(12,100,380,24);
      jpanelDepExclude.setBorder(etchedBorder1);
      jpanelDepExclude.setToolTipText((tOFConfigChangeBundle.getString("jpanelDepExclude_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jpanelDepExclude_toolTipText") : null);
      jpanelDepExclude.setLayout(null);
      jpanelDevChar.add("card5", jpanelDepExclude);
      jpanelDepExclude.setBounds(0,0,400,317);
      jpanelDepExclude.setVisible(false);
      jlabelDepExclude.setText(tOFConfigChangeBundle.getString("jlabelDepExclude_text"));
      jlabelDepExclude.setOpaque(true);
      jlabelDepExclude.setToolTipText((tOFConfigChangeBundle.getString("jlabelDepExclude_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jlabelDepExclude_toolTipText") : null);
      jpanelDepExclude.add(jlabelDepExclude);
      jlabelDepExclude.setBackground(Color.gray);
      jlabelDepExclude.setForeground(Color.white);
      jlabelDepExclude.setFont(new Font("Serif", Font.BOLD, 14));
      jlabelDepExclude.setBounds(6,6,387,24);
      try
      {
         // A vetoed text change is swallowed here as well, leaving the label unchanged.
         jwrapDepExcludeMsg.setText(tOFConfigChangeBundle.getString("jwrapDepExcludeMsg_text"));
      }
      catch (java.beans.PropertyVetoException e)
      {
      }
      jwrapDepExcludeMsg.setToolTipText((tOFConfigChangeBundle.getString("jwrapDepExcludeMsg_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jwrapDepExcludeMsg_toolTipText") : null);
      jpanelDepExclude.add(jwrapDepExcludeMsg);
      jwrapDepExcludeMsg.setFont(new Font("Serif", Font.PLAIN, 14));
      jwrapDepExcludeMsg.setBounds(12,32,380,48);
      scrollpaneExclude.setOpaque(true);
      scrollpaneExclude.setToolTipText((tOFConfigChangeBundle.getString("scrollpaneExclude_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("scrollpaneExclude_toolTipText") : null);
      jpanelDepExclude.add(scrollpaneExclude);
      scrollpaneExclude.setBounds(12,124,380,188);
      textareaExclude.setText(tOFConfigChangeBundle.getString("textareaExclude_text"));
      textareaExclude.setToolTipText((tOFConfigChangeBundle.getString("textareaExclude_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("textareaExclude_toolTipText") : null);
      scrollpaneExclude.getViewport().add(textareaExclude);
      textareaExclude.setBounds(0,0,377,185);
      jlabelExList.setText(tOFConfigChangeBundle.getString("jlabelExList_text"));
      jlabelExList.setToolTipText((tOFConfigChangeBundle.getString("jlabelExList_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jlabelExList_toolTipText") : null);
      jpanelDepExclude.add(jlabelExList);
      jlabelExList.setForeground(Color.black);
      jlabelExList.setFont(new Font("Serif", Font.PLAIN, 14));
      jlabelExList.setBounds(12,100,380,24);
      jpanelJarList.setBorder(etchedBorder1);
      jpanelJarList.setToolTipText((tOFConfigChangeBundle.getString("jpanelJarList_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jpanelJarList_toolTipText") : null);
      jpanelJarList.setLayout(null);
      jpanelDevChar.add("card6", jpanelJarList);
      jpanelJarList.setBounds(0,0,400,317);
      jpanelJarList.setVisible(false);
      jlabelJarList.setText(tOFConfigChangeBundle.getString("jlabelJarList_text"));
      jlabelJarList.setOpaque(true);
      jlabelJarList.setToolTipText((tOFConfigChangeBundle.getString("jlabelJarList_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jlabelJarList_toolTipText") : null);
      jpanelJarList.add(jlabelJarList);
      jlabelJarList.setBackground(Color.gray);
      jlabelJarList.setForeground(Color.white);
      jlabelJarList.setFont(new Font("Serif", Font.BOLD, 14));
      jlabelJarList.setBounds(6,6,387,24);
      try
      {
         // The jar-list message follows the same vetoable setText pattern with the veto ignored.
         jwrapJarListMsg.setText(tOFConfigChangeBundle.getString("jwrapJarListMsg_text"));
      }
      catch (java.beans.PropertyVetoException e)
      {
      }
      jwrapJarListMsg.setToolTipText((tOFConfigChangeBundle.getString("jwrapJarListMsg_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jwrapJarListMsg_toolTipText") : null);
      jpanelJarList.add(jwrapJarListMsg);
      jwrapJarListMsg.setFont(new Font("Serif", Font.PLAIN, 14));
      jwrapJarListMsg.setBounds(12,32,380,48);
      scrollpaneJarList.setOpaque(true);
      scrollpaneJarList.setToolTipText((tOFConfigChangeBundle.getString("scrollpaneJarList_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("scrollpaneJarList_toolTipText") : null);
      jpanelJarList.add(scrollpaneJarList);
      scrollpaneJarList.setBounds(12,124,380,188);
      textareaJarList.setText(tOFConfigChangeBundle.getString("textareaJarList_text"));
      textareaJarList.setToolTipText((tOFConfigChangeBundle.getString("textareaJarList_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("textareaJarList_toolTipText") : null);
      scrollpaneJarList.getViewport().add(textareaJarList);
      textareaJarList.setBounds(0,0,377,185);
      jlabelJarTitle.setText(tOFConfigChangeBundle.getString("jlabelJarTitle_text"));
      jlabelJarTitle.setToolTipText((tOFConfigChangeBundle.getString("jlabelJarTitle_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jlabelJarTitle_toolTipText") : null);
      jpanelJarList.add(jlabelJarTitle);
      jlabelJarTitle.setForeground(Color.black);
      jlabelJarTitle.setFont(new Font("Serif", Font.PLAIN, 14));
      jlabelJarTitle.setBounds(12,100,380,24);
      jpanelAppl.setBorder(etchedBorder1);
      jpanelAppl.setToolTipText((tOFConfigChangeBundle.getString("jpanelAppl_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jpanelAppl_toolTipText") : null);
      jpanelAppl.setLayout(null);
      jpanelDevChar.add("card7", jpanelAppl);
      jpanelAppl.setBounds(0,0,400,317);
      jpanelAppl.setVisible(false);
      jlabelAppl.setText(tOFConfigChangeBundle.getString("jlabelAppl_text"));
      jlabelAppl.setOpaque(true);
      jlabelAppl.setToolTipText((tOFConfigChangeBundle.getString("jlabelAppl_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jlabelAppl_toolTipText") : null);
      jpanelAppl.add(jlabelAppl);
      jlabelAppl.setBackground(Color.gray);
      jlabelAppl.setForeground(Color.white);
      jlabelAppl.setFont(new Font("Serif", Font.BOLD, 14));
      jlabelAppl.setBounds(6,6,387,24);
      try
      {
         // The application message also uses the vetoable setText, and a veto is ignored.
         jwrapApplMsg.setText(tOFConfigChangeBundle.getString("jwrapApplMsg_text"));
      }
      catch (java.beans.PropertyVetoException e)
      {
      }
      jwrapApplMsg.setToolTipText((tOFConfigChangeBundle.getString("jwrapApplMsg_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jwrapApplMsg_toolTipText") : null);
      jpanelAppl.add(jwrapApplMsg);
      jwrapApplMsg.setFont(new Font("Serif", Font.PLAIN, 14));
      jwrapApplMsg.setBounds(12,32,380,48);
      jlabelApplNameLabel.setText(tOFConfigChangeBundle.getString("jlabelApplNameLabel_text"));
      jlabelApplNameLabel.setToolTipText((tOFConfigChangeBundle.getString("jlabelApplNameLabel_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jlabelApplNameLabel_toolTipText") : null);
      jpanelAppl.add(jlabelApplNameLabel);
      jlabelApplNameLabel.setForeground(Color.black);
      jlabelApplNameLabel.setFont(new Font("Serif", Font.PLAIN, 14));
      jlabelApplNameLabel.setBounds(12,104,380,24);
      jlabelApplName.setText(tOFConfigChangeBundle.getString("jlabelApplName_text"));
      jlabelApplName.setToolTipText((tOFConfigChangeBundle.getString("jlabelApplName_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jlabelApplName_toolTipText") : null);
      jpanelAppl.add(jlabelApplName);
      jlabelApplName.setForeground(Color.blue);
      jlabelApplName.setFont(new Font("Serif", Font.PLAIN, 14));
      jlabelApplName.setBounds(12,128,380,24);
      jlabelApplArguements.setText(tOFConfigChangeBundle.getString("jlabelApplArguements_text"));
      jlabelApplArguements.setToolTipText((tOFConfigChangeBundle.getString("jlabelApplArguements_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jlabelApplArguements_toolTipText") : null);
      jpanelAppl.add(jlabelApplArguements);
      jlabelApplArguements.setForeground(Color.black);
      jlabelApplArguements.setFont(new Font("Serif", Font.PLAIN, 14));
      jlabelApplArguements.setBounds(12,164,380,24);
      jtextfieldApplArguements.setText(tOFConfigChangeBundle.getString("jtextfieldApplArguements_text"));
      jtextfieldApplArguements.setToolTipText((tOFConfigChangeBundle.getString("jtextfieldApplArguements_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jtextfieldApplArguements_toolTipText") : null);
      jpanelAppl.add(jtextfieldApplArguements);
      jtextfieldApplArguements.setBounds(12,188,380,24);
      jlabelMsg.setText(tOFConfigChangeBundle.getString("jlabelMsg_text"));
      jlabelMsg.setAlignmentX(0.5F);
      jlabelMsg.setBorder(bevelBorder1);
      jlabelMsg.setToolTipText((tOFConfigChangeBundle.getString("jlabelMsg_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jlabelMsg_toolTipText") : null);
      getContentPane().add(jlabelMsg);
      jlabelMsg.setForeground(Color.black);
      jlabelMsg.setFont(new Font("Serif", Font.PLAIN, 12));
      jlabelMsg.setBounds(6,433,345,18);
      jlabelStatus.setText(tOFConfigChangeBundle.getString("jlabelStatus_text"));
      jlabelStatus.setAlignmentX(0.5F);
      jlabelStatus.setBorder(bevelBorder1);
      jlabelStatus.setToolTipText((tOFConfigChangeBundle.getString("jlabelStatus_toolTipText").length() != 0) ? tOFConfigChangeBundle.getString("jlabelStatus_toolTipText") : null);
      getContentPane().add(jlabelStatus);
      jlabelStatus.setForeground(Color.black);
      jlabelStatus.setFont(new Font("Serif", Font.PLAIN, 12));
      jlabelStatus.setBounds(354,433,273,18);
      bevelBorder1.setBevelType(1);
      getContentPane().add(jlabelStatus);
      //}}

      //{{REGISTER_LISTENERS
      SymWindow aSymWindow = new SymWindow();
      // Listeners are registered before the tree model is installed and row 0 is selected below,
      // so that initial selection already runs the selection handler and shows a card.
      this.addWindowListener(aSymWindow);
      // One SymAction instance serves all three buttons, so its busy flag blocks actions from any
      // button while one is being handled.
      SymAction lSymAction = new SymAction();
      buttonReturn.addActionListener(lSymAction);
      buttonHelp.addActionListener(lSymAction);
      SymTreeSelection lSymTreeSelection = new SymTreeSelection();
      // Tree selection changes drive the card switching through jtreePropertyList_valueChanged.
      jtreePropertyList.addTreeSelectionListener(lSymTreeSelection);
      SymFocus aSymFocus = new SymFocus();
      jtreePropertyList.addFocusListener(aSymFocus);
      // The same SymFocus instance is attached to several components, but it only acts when the
      // event source is this frame.
      this.addFocusListener(aSymFocus);
      SymItem lSymItem = new SymItem();
      jpanelDevChar.addFocusListener(aSymFocus);
      buttonSave.addActionListener(lSymAction);
      jpanelExecution.addFocusListener(aSymFocus);
      // F1 presses reach this listener only while the frame itself is the focus owner, since key
      // events go to the focused component.
      addKeyListener(new SymKey());
      //}}
      // adjust the fonts if we are running with small fonts
      if (TOFEdit.isSmallFont() == true)
         setFonts();
      // retrieve the CardLayout information
      theCardLayout = (CardLayout)jpanelDevChar.getLayout();
      // set up the tree
      // Create a new renderer for the tree control.
      jtreePropertyList.setCellRenderer(new JTreeCellRenderer());
      // Get the tree model for this panel.
      theTOFTreeModel = new TOFTreeModel();
      // Set current model in the tree component.
      jtreePropertyList.setModel(theTOFTreeModel);
      // Mark the selection mode in the tree to single selection.
      jtreePropertyList.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
      // current select the first line in the tree.
      jtreePropertyList.setSelectionRow(0);
      // Expand the tree nodes so all nodes are visible.
      for (int i = 0; i < jtreePropertyList.getRowCount(); i += 1)
      {
         // getRowCount is re-read on every pass, so rows revealed by expanding a node are also
         // reached and expanded; a tree with nested nodes ends fully open.
         jtreePropertyList.expandRow(i);
      } // end for i
   }

   /**
    * Builds the complete frame through the no-argument constructor, then replaces the bundle title
    * with the given one.
    */
   public TOFConfigChange(String title)
   {
      // All controls, listeners and the tree model come from the no-argument constructor; no
      // property file is attached, so initialize is not run here.
      this();
      setTitle(title);
   }

   /**
    * Main entry used by the editor: copyfile becomes the working property file, updateflag picks
    * new or update mode and frame is the caller that receives control on exit.
    */
   public TOFConfigChange(PropertyFile copyfile, boolean updateflag, TOFEdit frame)
   {
      // The controls must exist before initialize fills them, so the default constructor runs
      // first.
      this();
      callingFrame = frame;
      // callingFrame and thePropertyFile must both be set before initialize, which reads the
      // banner icon from the caller and every value from the file.
      thePropertyFile = copyfile;
      isUpdate = updateflag;
      // Initialize the dialog box
      initialize();
   }

   //{{DECLARE_CONTROLS
   JPanel buttonPanel = new JPanel();
   /**
    * Control fields are created by their initializers, which run before the constructor body, so
    * the layout code above can use all of them.
    */
   JButton buttonHelp = new JButton();
   JButton buttonReturn = new JButton();
   JButton buttonSave = new JButton();
   JPanel jpanelMainPanel = new JPanel();
   JLabel jlabelMasthead = new JLabel();
   JScrollPane jscrollpaneTree = new JScrollPane();
   JTree jtreePropertyList = new JTree();
   JPanel jpanelDevChar = new JPanel();
   JPanel jpanelExecution = new JPanel();
   JLabel jlabelExecution = new JLabel();
   JLabel jlabelExample = new JLabel();
   JLabel jlabelComponents = new JLabel();
   JCheckBox cbResource = new JCheckBox();
   JCheckBox cbDependency = new JCheckBox();
   JLabel jlabelDrive = new JLabel();
   JTextField textfieldDrive = new JTextField();
   JPanel jpanelResource = new JPanel();
   JWrappingLabel jwrapResourceMsg = new JWrappingLabel();
   JLabel jlabelScanners = new JLabel();
   JCheckBox cbResourceDebug = new JCheckBox();
   JLabel jlabelResourceList = new JLabel();
   JScrollPane scrollpaneResource = new JScrollPane();
   JTextArea textAreaResource = new JTextArea();
   JPanel jpanelDependency = new JPanel();
   JLabel jlabelDependencyCheck = new JLabel();
   JWrappingLabel jwrapDependMsg = new JWrappingLabel();
   JCheckBox cbDependDebug = new JCheckBox();
   JCheckBox cbResume = new JCheckBox();
   JLabel jlabelSwingVer = new JLabel();
   JTextField jtextfieldSwing = new JTextField();
   JLabel jlabelClassname = new JLabel();
   JTextField jtextfieldClassname = new JTextField();
   JPanel jpanelDepInclude = new JPanel();
   JLabel jlabelDepInclude = new JLabel();
   JWrappingLabel jwrapDepIncMsg = new JWrappingLabel();
   JScrollPane scrollpaneInclude = new JScrollPane();
   JTextArea textareaInclude = new JTextArea();
   JLabel jlabelList = new JLabel();
   JPanel jpanelDepExclude = new JPanel();
   JLabel jlabelDepExclude = new JLabel();
   JWrappingLabel jwrapDepExcludeMsg = new JWrappingLabel();
   JScrollPane scrollpaneExclude = new JScrollPane();
   JTextArea textareaExclude = new JTextArea();
   JLabel jlabelExList = new JLabel();
   JPanel jpanelJarList = new JPanel();
   JLabel jlabelJarList = new JLabel();
   JWrappingLabel jwrapJarListMsg = new JWrappingLabel();
   JScrollPane scrollpaneJarList = new JScrollPane();
   JTextArea textareaJarList = new JTextArea();
   JLabel jlabelJarTitle = new JLabel();
   JPanel jpanelAppl = new JPanel();
   JLabel jlabelAppl = new JLabel();
   JWrappingLabel jwrapApplMsg = new JWrappingLabel();
   JLabel jlabelApplNameLabel = new JLabel();
   JLabel jlabelApplName = new JLabel();
   JLabel jlabelApplArguements = new JLabel();
   JTextField jtextfieldApplArguements = new JTextField();
   JLabel jlabelMsg = new JLabel();
   BevelBorder bevelBorder1 = new com.lanretro.itools.javax.swing.borders.BevelBorder();
   JLabel jlabelStatus = new JLabel();
   EtchedBorder etchedBorder1 = new com.lanretro.itools.javax.swing.borders.EtchedBorder();
   BevelBorder bevelBorder2 = new com.lanretro.itools.javax.swing.borders.BevelBorder();
   //}}

   class SymKey extends java.awt.event.KeyAdapter
   {
      /**
       * Typed characters are not used; only key presses are acted on.
       */
      public void keyTyped(KeyEvent event)
      {
      }
      /**
       * Any key press clears the message line, and F1 triggers the Help button as if clicked.
       */
      public void keyPressed(KeyEvent event)
      {
         jlabelMsg.setText("");
         // getKeyText is static and turns the key code into its display name, which is compared
         // with "F1"; doClick fires the normal action listeners, so Help runs through SymAction.
         if (event.getKeyText(event.getKeyCode()).equals("F1"))
            buttonHelp.doClick();
      }
   }

   /**
    * Returns control to the calling frame: moves it to this frame's screen position, shows it and
    * passes this frame plus a flag to handleChangeTOF.
    */
   void exitApplication()
   {
      // The flag is true only in new mode after at least one successful save; in update mode or
      // when nothing was saved it stays false.
      boolean flag = false;
      // if calling frame is not null
      if (callingFrame != null)
      {
         // if a new operation and the new save flag is set
         if (isUpdate == false && theNewSaveFlag == true)
         {
            // set the flag
            flag = true;
         }
         // set the coordinates so they match the original frame
         callingFrame.setLocation(getLocation());
         // make the main calling frame visible
         callingFrame.setVisible(true);
         // let the main frame handle the rest of the exit process
         callingFrame.handleChangeTOF(this, flag);
      }
   }

   //======================================================================
   // Window Event Handling
   //======================================================================
   // ----- Desc: Processes windowClosing event sent from this window and its subcomponents
   //             by calling exitApplication()
   // -----------------------------------------------------------------------------------
   class SymWindow extends java.awt.event.WindowAdapter
   {
      /**
       * Only closing events whose source is this frame itself are handled.
       */
      public void windowClosing(java.awt.event.WindowEvent event)
      {
         if (event.getSource() == TOFConfigChange.this)
            TOFConfigChange_windowClosing(event);
      }
   }

   /**
    * Any exception during the exit hand-off is caught and ignored, so a failing close leaves the
    * frame open without a message.
    */
   void TOFConfigChange_windowClosing(java.awt.event.WindowEvent event)
   {
      try
      {
         exitApplication();
      }
      catch (Exception e)
      {
         // Do nothing
      }
   }

   //======================================================================
   // Handle all the Actions for this window
   //======================================================================
   // ----- Desc: Processes actionPerformed events sent from this window and its subcomponents
   //             1) Return Button.
   //             2) Help Button.
   //             3) Save Button.
   // -----------------------------------------------------------------------------------
   class SymAction implements java.awt.event.ActionListener
   {
      // set while an action is being handled; further actions are ignored
      boolean processingActionPerformedEvent = false;

      /**
       * Dispatches by comparing the event source with each button; the busy flag is set around
       * each handler so action events arriving while a handler is still running are dropped.
       */
      public void actionPerformed(java.awt.event.ActionEvent event)
      {
         if( processingActionPerformedEvent )
         {
            // The event is dropped while another button action is in progress.
            event = null;
            return;
         } else
         {
            // Each accepted click first clears the message line so an old status text does not
            // stay after the new action.
            jlabelMsg.setText("");
            Object object = event.getSource();
            if (object == buttonReturn)
            {
               processingActionPerformedEvent = true;
               buttonReturn_actionPerformed(event);
               processingActionPerformedEvent = false;
            }
            else if (object == buttonHelp)
            {
               processingActionPerformedEvent = true;
               buttonHelp_actionPerformed(event);
               processingActionPerformedEvent = false;
            }
            else if (object == buttonSave)
            {
               processingActionPerformedEvent = true;
               buttonSave_actionPerformed(event);
               processingActionPerformedEvent = false;
            }
         }
      }
   }

   // ----- Desc: Processes return button Click event
   //             1) prompts if the changes have not been saved on the editor.
   //             2) exits the dailog box.
   // ------------------------------------------------------------------------------------
   void buttonReturn_actionPerformed(java.awt.event.ActionEvent event)
   {
      // The prompt result stays null unless a dialog is shown; retrunFlag starts true so Return
      // exits when no question is asked.
      Object selectionObject = null;
      boolean retrunFlag = true;
      try
      {
         // if new return flag
         if (isUpdate == false && theNewSaveFlag == false)
         {
            // In new mode with nothing saved yet, the user is always asked before leaving.
            selectionObject = callingFrame.showMessageDialog(this,
               TOF_NEW_RETURN_Q, DIALOG_YES_NO, TOF_WARN_TITLE, 4);
            // Choosing the second option of DIALOG_YES_NO keeps the frame open; any other choice
            // lets the exit proceed.
            if (selectionObject.equals(DIALOG_YES_NO[1]) == true)
            {
               retrunFlag = false;
            }
         }
         // else an update operation
         else
         {
            // getScreenData copies the current controls into the working file before the
            // comparison, so edits not yet saved make the two files differ.
            Vector messageData = new Vector(4, 4);
            int errorCode = 0;
            // A drive validation error also counts as a change, so the question is asked even when
            // the stored file still equals the snapshot.
            errorCode = getScreenData(messageData);
            // When both the screen data is valid and the working file equals the snapshot, Return
            // exits with no question.
            if (errorCode != 0 || thePropertyFile.equals(theOldPropertyFile) == false)
            {
               selectionObject = callingFrame.showMessageDialog(this,
                  TOF_OLD_RETURN_Q, DIALOG_YES_NO, TOF_WARN_TITLE, 4);
               // The second option of DIALOG_YES_NO keeps the frame open.
               if (selectionObject == DIALOG_YES_NO[1])
               {
                  retrunFlag = false;
               }
            }
         }
         if (retrunFlag == true)
         {
            // Exits only when the user did not choose to stay.
            exitApplication();
         }
      } // end try
      catch (Exception exception)
      {
         // Any exception in the checks or dialogs shows the general status-bar message and leaves
         // the frame open.
         jlabelMsg.setText(STATUS_BAR_GENERAL_EXCEPTION_MESSAGE);
      }
   }

   // ----- Desc: Processes Help Button
   // ---- 1) Calls Help view method
   // -------------------------------------------------------------------------------------
   void buttonHelp_actionPerformed(java.awt.event.ActionEvent event)
   {
      // call TOFEdit.showHelp
      callingFrame.showHelp(this, activePanel + 100);
   }

   // ----- Desc: Processes Save Button
   //             1) Validates the New/Update dialog box
   //             2) Display any validation error
   //             3) If no error, saves the property file
   //             4) Display any write error.
   // -------------------------------------------------------------------------------------
   void buttonSave_actionPerformed(java.awt.event.ActionEvent event)
   {
      // Get the screen data
      Vector messageData = new Vector(4, 4);
      // initialize the data
      int errorCode = 0;
      // getScreenData copies all fields into the working file even when it returns an error; only
      // the drive prefix is left unchanged on a validation failure.
      String errorMessageString = "";
      errorCode = getScreenData(messageData);
      // Test the error code
      if (errorCode != 0)
      {
         // Display the status bar message
         jlabelMsg.setText(TOFERR_NOSAVE);
         // read out the error message.
         errorMessageString = TOFEdit.formatErrorMessage(messageData);
         // The collected error strings are formatted into one message and shown in an OK dialog
         // before any tree movement.
         callingFrame.showMessageDialog(this, errorMessageString, DIALOG_OK, TOF_CONFIG_ERR_TITLE, 3);
         // if the error code is positive
         if (errorCode > 0)
         {
            // errorCode is the index point
            // The method below is called using the index int
            jtreePropertyList.setSelectionPath(theTOFTreeModel.indexToTreePath(errorCode));
         }
      }
      else
      {
         // write the property file.
         try
         {
            // The file is written first; only if write succeeds is a fresh snapshot taken, so a
            // failed write keeps the old snapshot and Return still reports the unsaved changes.
            thePropertyFile.write();
            // The snapshot is a separate PropertyFile built from the working copy, so later edits
            // to the working copy make the two unequal again.
            theOldPropertyFile = new PropertyFile(thePropertyFile.getHDName(),
               thePropertyFile.getHDDescription(), thePropertyFile);
            // if new flag
            if (isUpdate == false)
            {
               // set the save flag
               theNewSaveFlag = true;
            }
            // Shows the saved message only after the write and snapshot both succeed.
            jlabelMsg.setText(TOF_PFILE_SAVE);
         }
         catch (TOFConfigException exception)
         {
            // The numeric error code from the exception is appended to the write-error prefix, for
            // example code 5 gives TOFERR_WRITE followed by "5".
            errorMessageString = TOFERR_WRITE + String.valueOf(exception.getErrorCode());
            // On a write failure theNewSaveFlag and the snapshot stay as they were.
            callingFrame.showError(this, errorMessageString);
         }
      } // end if errorCode
   }  // end buttonSave_actionPerformed


   //======================================================================
   // Handle all the tree changes for this window
   //======================================================================
   // ----- Desc: Processes valuechanged events sent from this window and its subcomponents:
   // -------------------------------------------------------------------------------------
   class SymTreeSelection implements javax.swing.event.TreeSelectionListener
   {
      /**
       * Only selections in the property tree are handled.
       */
      public void valueChanged(javax.swing.event.TreeSelectionEvent event)
      {
         if (event.getSource() == jtreePropertyList)
            jtreePropertyList_valueChanged(event);
      }
   }

   // -------------------------------------------------------------------------------------
   void jtreePropertyList_valueChanged(javax.swing.event.TreeSelectionEvent event)
   {
      // clear the error message.
      jlabelMsg.setText("");
         // get the tree path
         Object trayobj = event.getPath().getLastPathComponent();
         // The method below is called using tree path.
         int pathIndex = theTOFTreeModel.nodeIndex((DefaultMutableTreeNode) trayobj);
         // display the selected card
         theCardLayout.show(jpanelDevChar, "card" + pathIndex);
         // The card shown and activePanel are updated together, so Help always refers to the
         // visible card; for example selecting the node with index 4 shows "card4", the include
         // panel, and Help then receives 104.
         activePanel = pathIndex;
   }

   //======================================================================
   //  Component Listener Event Handlers
   //======================================================================
   // ----- Desc: Processes focusLost events sent from this component
   // ---------------------------------------------------------------------
   // ----- Desc: Processes focusGained events sent from this component
   //             1) Expand the entire tree
   //             2) Display the status line message
   //             3) Set current selection row to first
   // ---------------------------------------------------------------------
   class SymFocus extends java.awt.event.FocusAdapter
   {
      /**
       * Focus loss is forwarded for this frame only, and the handler it calls does nothing.
       */
      public void focusLost(java.awt.event.FocusEvent event)
      {
         if (event.getSource() == TOFConfigChange.this)
            TOFConfigChange_focusLost(event);
      }
      /**
       * Only focus gained by the frame itself resets the tree; focus moving to the tree or a card
       * panel is ignored.
       */
      public void focusGained(java.awt.event.FocusEvent event)
      {
         if (event.getSource() == TOFConfigChange.this)
            TOFConfigChange_focusGained(event);
      }
   }

   /**
    * Focus loss needs no handling.
    */
   void TOFConfigChange_focusLost(java.awt.event.FocusEvent event)
   {
   }

   /**
    * Every time the frame itself gains focus the tree is fully expanded, row 0 is reselected and
    * focus moves to the tree, so the first card is shown again.
    */
   void TOFConfigChange_focusGained(java.awt.event.FocusEvent event)
   {
      // Expand the tree nodes so all nodes are visible.
      for (int i = 0; i < jtreePropertyList.getRowCount(); i += 1)
      {
         // The row count grows as nodes open, and the loop re-reads it on every pass, so nested
         // rows are expanded too.
         jtreePropertyList.expandRow(i);
      } // end for i
      // current select the first line in the tree.
      jtreePropertyList.setSelectionRow(0);
      // display the status message.
      jlabelMsg.setText(TOF_CLICK_INSTR);
      // set the focus onto the jtreePropertyList
      jtreePropertyList.requestFocus();
   }

   //======================================================================
   //  ItemListener Event Handlers
   //======================================================================
   class SymItem implements java.awt.event.ItemListener
   {
      /**
       * State changes of items are not acted on.
       */
      public void itemStateChanged(java.awt.event.ItemEvent event)
      {
      }
   }

  // -------------------------------------------------------------------------------------
   void setFonts()
   {
      // main screen buttons
      buttonHelp.setFont(BUTTON_FONT);
      // The return and save buttons use the same shared button font as help.
      buttonReturn.setFont(BUTTON_FONT);
      // Save joins help and return on BUTTON_FONT so the three buttons match.
      buttonSave.setFont(BUTTON_FONT);
      // masthead label and tree
      jlabelMasthead.setFont(BANNER_FONT);
      // The masthead and tree fonts are replaced together so the left side stays consistent.
      jtreePropertyList.setFont(TREE_FONT);
      // Both status-bar labels share STATUS_BAR_FONT.
      jlabelStatus.setFont(STATUS_BAR_FONT);
      // The message label uses the same status font as jlabelStatus beside it.
      jlabelMsg.setFont(STATUS_BAR_FONT);

      // the rest of the screen fonts
      // the Execution panel fonts
      jlabelExecution.setFont(SUBHEAD_FONT);
      // Each card's heading label gets SUBHEAD_FONT, text labels and lists get NORMAL_FONT and
      // single-line entry fields get TEXT_ENTRY_FONT; this replaces the fixed Serif 14 and 32
      // point fonts set in the constructor.
      jlabelExample.setFont(NORMAL_FONT);
      // The components label on the execution card uses NORMAL_FONT.
      jlabelComponents.setFont(NORMAL_FONT);
      // Both execution check boxes use NORMAL_FONT.
      cbResource.setFont(NORMAL_FONT);
      // The dependency run check box matches the resource check box.
      cbDependency.setFont(NORMAL_FONT);
      // The drive label matches the other execution labels.
      jlabelDrive.setFont(NORMAL_FONT);
      // The drive field is a text entry field and takes TEXT_ENTRY_FONT.
      textfieldDrive.setFont(TEXT_ENTRY_FONT);
      // the Resource panel fonts
      jwrapResourceMsg.setFont(NORMAL_FONT);
      // The resource card heading uses SUBHEAD_FONT.
      jlabelScanners.setFont(SUBHEAD_FONT);
      // The resource debug check box uses NORMAL_FONT.
      cbResourceDebug.setFont(NORMAL_FONT);
      // The list caption uses NORMAL_FONT.
      jlabelResourceList.setFont(NORMAL_FONT);
      // The resource list text area uses NORMAL_FONT, like the other multi-line lists.
      textAreaResource.setFont(NORMAL_FONT);
      // the Dependency panel fonts
      jlabelDependencyCheck.setFont(SUBHEAD_FONT);
      // The dependency message uses NORMAL_FONT.
      jwrapDependMsg.setFont(NORMAL_FONT);
      // Both dependency check boxes use NORMAL_FONT.
      cbDependDebug.setFont(NORMAL_FONT);
      // The resume check box matches the debug check box.
      cbResume.setFont(NORMAL_FONT);
      // The version label uses NORMAL_FONT.
      jlabelSwingVer.setFont(NORMAL_FONT);
      // The version and class name entries are text fields and take TEXT_ENTRY_FONT.
      jtextfieldSwing.setFont(TEXT_ENTRY_FONT);
      // The class name label matches the other labels.
      jlabelClassname.setFont(NORMAL_FONT);
      // The class name entry uses TEXT_ENTRY_FONT.
      jtextfieldClassname.setFont(TEXT_ENTRY_FONT);
      // the Dependency Include panel fonts
      jlabelDepInclude.setFont(SUBHEAD_FONT);
      // The include message uses NORMAL_FONT.
      jwrapDepIncMsg.setFont(NORMAL_FONT);
      // The include list area uses NORMAL_FONT.
      textareaInclude.setFont(NORMAL_FONT);
      // The include caption uses NORMAL_FONT.
      jlabelList.setFont(NORMAL_FONT);
      // the Dependency Exclude panel fonts
      jlabelDepExclude.setFont(SUBHEAD_FONT);
      // The exclude message uses NORMAL_FONT.
      jwrapDepExcludeMsg.setFont(NORMAL_FONT);
      // The exclude list area uses NORMAL_FONT.
      textareaExclude.setFont(NORMAL_FONT);
      // The exclude caption uses NORMAL_FONT.
      jlabelExList.setFont(NORMAL_FONT);
      // the Jar List panel fonts
      jlabelJarList.setFont(SUBHEAD_FONT);
      // The jar message uses NORMAL_FONT.
      jwrapJarListMsg.setFont(NORMAL_FONT);
      // The jar list area uses NORMAL_FONT.
      textareaJarList.setFont(NORMAL_FONT);
      // The jar caption uses NORMAL_FONT.
      jlabelJarTitle.setFont(NORMAL_FONT);
      // the Application panel fonts
      jlabelAppl.setFont(SUBHEAD_FONT);
      // The application message uses NORMAL_FONT.
      jwrapApplMsg.setFont(NORMAL_FONT);
      // The application name caption uses NORMAL_FONT.
      jlabelApplNameLabel.setFont(NORMAL_FONT);
      // The application name label itself uses NORMAL_FONT.
      jlabelApplName.setFont(NORMAL_FONT);
      // The arguments caption uses NORMAL_FONT.
      jlabelApplArguements.setFont(NORMAL_FONT);
      // The arguments entry uses TEXT_ENTRY_FONT like the other text fields.
      jtextfieldApplArguements.setFont(TEXT_ENTRY_FONT);
   }

   // ----- Desc: Processes initialize calls.
   // ------------------------------------------------------------------------------------
   public void initialize()
   {
      // Requires callingFrame and thePropertyFile to be set already, as the three-argument
      // constructor does before calling this method.
      jlabelMasthead.setIcon(callingFrame.bannerImageIcon);
      // The snapshot is taken before any control is filled, so it reflects the file as passed in
      // and is what Return later compares against.
      theOldPropertyFile = new PropertyFile(thePropertyFile.getHDName(),
         thePropertyFile.getHDDescription(), thePropertyFile);
      // The status bar shows the file's name and description joined by " - ", for example "ABC -
      // Store lanes".
      jlabelStatus.setText(thePropertyFile.getHDName() + " - " + thePropertyFile.getHDDescription());
      // Execution Panel values
      cbResource.setSelected(thePropertyFile.getRCRun());
      cbDependency.setSelected(thePropertyFile.getDCRun());
      // The drive prefix text is loaded as stored; it is only checked when getScreenData runs.
      textfieldDrive.setText(thePropertyFile.getHDFilePrefix());
      // Resource Panel values
      cbResourceDebug.setSelected(thePropertyFile.getRCDebug());
      // Each list area is cleared first and then gets one line per vector entry, each ended with
      // "\r\n".
      textAreaResource.setText("");
      // Each list area is filled from a vector of strings; an empty vector leaves its area blank.
      Vector receivevector = thePropertyFile.getRCFileListData();
      for (int i = 0; i < receivevector.size(); i += 1)
      {
         // Entries are cast to String, so the vector must hold only strings.
         textAreaResource.append((String) receivevector.elementAt(i) + "\r\n");
      }
      // Dependency Panel values
      cbDependDebug.setSelected(thePropertyFile.getDCDebug());
      // The dependency panel values come from the DC getters on the working file.
      cbResume.setSelected(thePropertyFile.getDCUseLastRun());
      // The Swing version text is loaded unchecked; getScreenData copies it back without
      // validation.
      jtextfieldSwing.setText(thePropertyFile.getDCSwingVer());
      // The same class name appears in this text field and, below, as application data, since
      // getScreenData feeds this field into both setters.
      jtextfieldClassname.setText(thePropertyFile.getDCApplName());
      // Dependency Include panel values
      textareaInclude.setText("");
      // The include list reuses the same vector variable and the same one-line-per-entry fill.
      receivevector = thePropertyFile.getDCIncludeFileData();
      for (int i = 0; i < receivevector.size(); i += 1)
      {
         // Each include entry becomes one line ending in "\r\n".
         textareaInclude.append((String) receivevector.elementAt(i) + "\r\n");
      }
      // Dependency Exclude panel values
      textareaExclude.setText("");
      // The exclude list is filled the same way.
      receivevector = thePropertyFile.getDCExcludeFileData();
      for (int i = 0; i < receivevector.size(); i += 1)
      {
         // Each exclude entry becomes one line ending in "\r\n".
         textareaExclude.append((String) receivevector.elementAt(i) + "\r\n");
      }
      // Jar List panel values
      textareaJarList.setText("");
      // The jar list is filled the same way.
      receivevector = thePropertyFile.getDCJarFileData();
      for (int i = 0; i < receivevector.size(); i += 1)
      {
         // Each jar entry becomes one line ending in "\r\n".
         textareaJarList.append((String) receivevector.elementAt(i) + "\r\n");
      }
      // Application panel values
      jlabelApplName.setText(thePropertyFile.getAPClassname());
      // The arguments field is the only editable application value; the application name label is
      // display only.
      jtextfieldApplArguements.setText(thePropertyFile.getAPArguements());
   }

   // ----- Desc: Processes getScreenData call.
   //             1) retrieve the update data from the fields in the dialog box
   //             2) validate changed data
   //             3) return integer or error code
   // ---- @param messageData vector of error strings
   // ---- @return Int error code.
   // ------------------------------------------------------------------------------------
   int getScreenData(Vector messageData)
   {
      // initialize the variables
      int errorCode = 0;
      // tempint holds token counts and tempstring holds the drive text and then the class name,
      // which is reused for the application class name at the end.
      int tempint = 0;
      int arrayIndex = 0;
      String tempstring = null;
      // Copies every control into the working file and returns 0 when the drive prefix is valid or
      // 1 otherwise, adding one message to messageData; all other fields are copied without any
      // check.
      thePropertyFile.setRCRun(cbResource.isSelected());
      thePropertyFile.setDCRun(cbDependency.isSelected());
      // validate the drive data
      tempstring = textfieldDrive.getText();
      // Drive checks run in order and only the first failing rule is reported: null or "" give
      // TOFERR_CTRLDRIVE, "C" gives TOFERR_CTRLDRIVE2, "C:/" or "C:\" give TOFERR_CTRLDRIVE3,
      // while "C:" passes.
      if (tempstring == null)
      {
         errorCode = 1;
         messageData.addElement(TOFERR_CTRLDRIVE);
      }
      else if (tempstring.equals("") == true)
      {
         errorCode = 1;
         messageData.addElement(TOFERR_CTRLDRIVE);
      }
      else if (tempstring.length() < 2)
      {
         errorCode = 1;
         // The length check counts characters as typed with no trimming, so a value such as " C"
         // is two characters long and passes.
         messageData.addElement(TOFERR_CTRLDRIVE2);
      }
      else if (tempstring.indexOf('/') != -1 || tempstring.indexOf('\\') != -1)
      {
         errorCode = 1;
         // Any forward or back slash anywhere in the text is refused.
         messageData.addElement(TOFERR_CTRLDRIVE3);
      }
      else
      {
         // save the drive prefix
         thePropertyFile.setHDFilePrefix(tempstring);
      }
      // resource panel data
      thePropertyFile.setRCDebug(cbResourceDebug.isSelected());
      // StringTokenizer treats '\r' and '\n' as separators and skips empty tokens, so blank lines
      // are dropped: "A\r\n\r\nB" gives the two entries "A" and "B", and an empty area gives none.
      StringTokenizer stringTokenizer = new StringTokenizer(textAreaResource.getText(),"\r\n");
      Vector rcdata = thePropertyFile.getRCFileListData();
      // The getter's vector is cleared and refilled in place; no setter is called, so the new list
      // reaches the property file only through that returned vector.
      rcdata.removeAllElements();
      // The token count is taken once before the loop, so the loop calls nextToken exactly that
      // many times.
      tempint = stringTokenizer.countTokens();
      for (int i = 0; i < tempint; i += 1)
      {
         rcdata.addElement(stringTokenizer.nextToken());
      }
      // dependency panel data
      thePropertyFile.setDCDebug(cbDependDebug.isSelected());
      thePropertyFile.setDCUseLastRun(cbResume.isSelected());
      // The Swing version and class name are stored as typed, without validation.
      thePropertyFile.setDCSwingVer(jtextfieldSwing.getText());
      tempstring = jtextfieldClassname.getText();
      thePropertyFile.setDCApplName(tempstring);
      // The application name label is refreshed from the class name field so the application card
      // shows the value just entered.
      jlabelApplName.setText(tempstring);
      // dependency include data
      stringTokenizer = new StringTokenizer(textareaInclude.getText(),"\r\n");
      // The include list is rebuilt in place with the same tokenizing rules as the resource list.
      rcdata = thePropertyFile.getDCIncludeFileData();
      rcdata.removeAllElements();
      tempint = stringTokenizer.countTokens();
      for (int i = 0; i < tempint; i += 1)
      {
         // Each non-empty line becomes one include entry.
         rcdata.addElement(stringTokenizer.nextToken());
      }
      // dependency exclude data
      stringTokenizer = new StringTokenizer(textareaExclude.getText(),"\r\n");
      // The exclude list is rebuilt in place the same way.
      rcdata = thePropertyFile.getDCExcludeFileData();
      rcdata.removeAllElements();
      tempint = stringTokenizer.countTokens();
      for (int i = 0; i < tempint; i += 1)
      {
         // Each non-empty line becomes one exclude entry.
         rcdata.addElement(stringTokenizer.nextToken());
      }
      // dependency jar list data
      stringTokenizer = new StringTokenizer(textareaJarList.getText(),"\r\n");
      // The jar list is rebuilt in place the same way.
      rcdata = thePropertyFile.getDCJarFileData();
      rcdata.removeAllElements();
      tempint = stringTokenizer.countTokens();
      for (int i = 0; i < tempint; i += 1)
      {
         // Each non-empty line becomes one jar entry.
         rcdata.addElement(stringTokenizer.nextToken());
      }
      // application panel data
      thePropertyFile.setAPClassname(tempstring);
      // The arguments text is stored as typed.
      thePropertyFile.setAPArguements(jtextfieldApplArguements.getText());

      // Only the drive check can set the code, so callers see 0 or 1; Save moves the tree to the
      // node at index 1 when it gets 1.
      return (errorCode);
   }

   // ----- Desc: Takes a string and converts it to a byte. Throws a TOFConfigException if the string is
   //             not a number in the range given. Error codes:
   //               1 = empty field
   //               2 = not numeric
   //               3 = below the low limit
   //               4 = above the high limit
   // -----------------------------------------------------------------------------------
   // ---- @param inputstring string to be converted into byte.
   // ---- @param min Low range for byte value.
   // ---- @param max Highest byte value.
   private byte stringToByte(String inputstring, int min, int max) throws TOFConfigException
   {
      int errorCode = 0;
      // The input is trimmed first, so " 12 " converts to 12 and a string of only spaces counts as
      // empty.
      String tempstring = inputstring.trim();
      byte tempbyte = 0;

      if (tempstring.equals("") == true)
      {
         // Code 1 is raised for an empty or all-blank string.
         throw new TOFConfigException(1);
      }
      try
      {
         // parseByte accepts only -128 to 127, so a value outside that range fails here with code
         // 2 rather than the range codes; for example "200" with max 250 still gives code 2.
         tempbyte = Byte.parseByte(tempstring);
      }
      catch (Exception exception)
      {
         // Not a number exception, throw Error
         throw new TOFConfigException(2);
      }
      // min and max are compared as ints, so limits outside the byte range never trigger codes 3
      // or 4.
      if (tempbyte < min)
      {
         // Code 3 means the number is below min, for example "-5" with min 0.
         throw new TOFConfigException(3);
      }
      else if (tempbyte > max)
      {
         // Code 4 means the number is above max, for example "90" with max 80.
         throw new TOFConfigException(4);
      }

      return (tempbyte);
   }

   // ----- Desc: Takes a string and converts it to a int. Throws a TOFConfigException if the string is
   //             not a number in the range given. Error codes:
   //               1 = empty field
   //               2 = not numeric
   //               3 = below the low limit
   //               4 = above the high limit
   // -----------------------------------------------------------------------------------
   // ---- @param inputstring string to be converted into int.
   // ---- @param min Low range for int value.
   // ---- @param max Highest int value.
   private int stringToInt(String inputstring, int min, int max) throws TOFConfigException
   {
      // Declare variables
      int errorCode = 0;
      // The same rules as stringToByte apply, with the full int range accepted by parseInt.
      int tempint = 0;
      String tempstring = inputstring.trim();
      // Test the string for empty value
      if (tempstring.equals("") == true)
      {
         // An empty or blank field raises code 1 before any parsing.
         throw new TOFConfigException(1);
      }
      // value not empty, convert to an int
      try
      {
         // Text that is not a whole decimal number, such as "1.5" or "abc", makes parseInt throw,
         // which becomes code 2.
         tempint = Integer.parseInt(tempstring);
      }
      catch (Exception exception)
      {
         // Not a number exception, throw Error
         throw new TOFConfigException(2);
      }
      // Check the low and high values
      if (tempint < min)
      {
         // For example "3" with min 5 raises code 3.
         throw new TOFConfigException(3);
      }
      else if (tempint > max)
      {
         // For example "12" with min 0 and max 10 raises code 4.
         throw new TOFConfigException(4);
      }

      return (tempint);
   }

   // ----- Desc: Main method for the dialog
   // -----------------------------------------------------------------------------------
   static public void main(String args[])
   {
      try
      {
         // Builds the frame with only its bundle defaults: no property file, no calling frame and
         // no initialize call.
         TOFConfigChange dialogobject = new TOFConfigChange();
         // The constructor leaves the frame hidden, so it must be made visible here.
         dialogobject.setVisible(true);
      }
      catch (Throwable throwable)
      {
         // Any failure while building or showing the frame is printed and ends the program with
         // status 1.
         throwable.printStackTrace();
         System.exit(1);
      }
   }

   /**
    * Loaded once when the class is initialised, before any constructor runs, so every getString
    * call above can use it; a key missing from the bundle makes getString throw
    * MissingResourceException.
    */
   static ResourceBundle tOFConfigChangeBundle = ResourceBundle.getBundle("com.ibm.OS4690.TOF.TOFConfigChangeBundle");
}
