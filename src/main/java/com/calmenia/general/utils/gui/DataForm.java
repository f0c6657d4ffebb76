package com.calmenia.general.utils.gui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

/**
 * Formulario modal que presenta una lista de datos para su edición: cada
 * fila es {nombre, valor, sólo lectura ("true"/"false")}. Las filas pueden
 * presentarse agrupadas: cada grupo es un encabezado {nombre, cantidad de
 * filas} y sus filas siguen en orden.
 * 
 */
public class DataForm extends Dialog implements ActionListener {

    /**
     * serial version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Alto máximo del área de los datos antes de desplazarse.
     */
    private static final int MAX_HEIGHT = 400;

    /**
     * Nombres de los datos, en el orden de las filas.
     */
    private String[] labels = null;

    /**
     * Campos de los valores, en el orden de las filas.
     */
    private TextField[] fields = null;

    private Button okButton = new Button("Aceptar");

    private Button cancelButton = new Button("Cancelar");

    /**
     * Valores aceptados por el usuario; null si canceló.
     */
    private String[] values = null;

    /**
     * Indica si el usuario ya cerró el formulario.
     */
    private boolean answered = false;

    /**
     * Genera el formulario.
     * 
     * @param pData
     *            Filas {nombre, valor, sólo lectura}.
     * @param pGroups
     *            Encabezados de los grupos, Object[] {nombre, cantidad}; vacío
     *            o null para no agrupar.
     * @param pTitle
     *            Título del formulario.
     * @param pParent
     *            Ventana a la cual está asociado el formulario; puede ser null.
     */
    public DataForm(String[][] pData, Vector<?> pGroups, String pTitle,
            Frame pParent) {
        super(pParent, pTitle, true);

        labels = new String[pData.length];
        fields = new TextField[pData.length];

        Panel data_ = new Panel(new GridBagLayout());
        GridBagConstraints c_ = new GridBagConstraints();
        c_.insets = new Insets(2, 4, 2, 4);
        c_.anchor = GridBagConstraints.WEST;
        c_.gridy = 0;

        int k = 0;
        if (pGroups != null) {
            for (Object header_ : pGroups) {
                Object[] group_ = (Object[]) header_;
                Label name_ = new Label(String.valueOf(group_[0]));
                name_.setFont(new Font(Font.DIALOG, Font.BOLD, 12));
                c_.gridx = 0;
                c_.gridwidth = 2;
                data_.add(name_, c_);
                c_.gridwidth = 1;
                ++c_.gridy;
                int end_ = Math.min(pData.length,
                        k + ((Integer) group_[1]).intValue());
                for (; k < end_; ++k) {
                    addRow(data_, c_, pData[k], k);
                }
            }
        }
        for (; k < pData.length; ++k) {
            addRow(data_, c_, pData[k], k);
        }

        ScrollPane scroll_ = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
        scroll_.add(data_);

        Panel buttons_ = new Panel(new FlowLayout(FlowLayout.RIGHT));
        buttons_.add(okButton);
        buttons_.add(cancelButton);
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);

        add(scroll_, BorderLayout.CENTER);
        add(buttons_, BorderLayout.SOUTH);

        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                close(null);
            }
        });

        // The sizes of AWT components are known once their peers exist.
        addNotify();
        scroll_.setPreferredSize(new Dimension(
                data_.getPreferredSize().width + 24,
                Math.min(data_.getPreferredSize().height + 8, MAX_HEIGHT)));
        pack();
        setLocationRelativeTo(pParent);
    }

    /**
     * Agrega al panel la etiqueta y el campo de una fila.
     */
    private void addRow(Panel pPanel, GridBagConstraints pC, String[] pRow,
            int pIndex) {
        labels[pIndex] = pRow[0];
        fields[pIndex] = new TextField(pRow[1] == null ? "" : pRow[1], 30);
        fields[pIndex].setEditable(!Boolean.parseBoolean(pRow[2]));
        pC.gridx = 0;
        pPanel.add(new Label(pRow[0]), pC);
        pC.gridx = 1;
        pPanel.add(fields[pIndex], pC);
        ++pC.gridy;
    }

    /**
     * Cierra el formulario con los valores dados (null al cancelar).
     */
    private void close(String[] pValues) {
        synchronized (this) {
            values = pValues;
            answered = true;
            notifyAll();
        }
        dispose();
    }

    /**
     * Acepta (con los valores de los campos) o cancela el formulario.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == okButton) {
            String[] values_ = new String[fields.length];
            for (int i = 0; i < fields.length; ++i) {
                values_[i] = fields[i].getText();
            }
            close(values_);
        } else {
            close(null);
        }
    }

    /**
     * Retorna los nombres de los datos, en el orden de las filas y de los
     * valores de {@link #getValues()}.
     * 
     * @return Nombres de los datos.
     */
    public String[] getDataLabelsArray() {
        return labels;
    }

    /**
     * Presenta el formulario, si el usuario aún no lo ha cerrado, y espera a
     * que lo cierre. No debe llamarse desde el hilo de eventos de AWT.
     * 
     * @return Valores digitados, en el orden de las filas; null si el usuario
     *         canceló.
     */
    public synchronized String[] getValues() {
        if (!answered) {
            // Shown from the event thread: a modal show here would keep this lock, which AWT
            // takes on the dialog while showing it.
            EventQueue.invokeLater(new Runnable() {
                @Override
                public void run() {
                    setVisible(true);
                }
            });
            while (!answered) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
            }
        }
        return values;
    }
}
