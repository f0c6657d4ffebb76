/*
 * Wraps one lazily opened JDBC connection and runs SQL through prepared statements, logging each
 * step to standard output. The credentials come from a DBParametersInterface or from the
 * constructor strings. getConnection opens the connection on first use, and every public method
 * reuses it until close() discards it. The execute and executeUpdate variants close their own
 * statements. executeQuery returns an open ResultSet whose statement the caller must close, as
 * getQueryResult does.
 */
package com.calmenia.general.utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class DBConnection {
  /**
   * Cached connection; it is null until first use and again after close().
   */
  private Connection connection;
    
  /**
   * When set, it takes precedence over the four string fields.
   */
  private DBParametersInterface param;
  private String driverName;
  private String serverUrl ;
  private String userName ;
  private String userPass;
  /**
   * Seconds passed to DriverManager.setLoginTimeout when connecting.
   */
  private int timeOut = DEFAULT_TIME_OUT;
  public static final int DEFAULT_TIME_OUT = 30;

  public DBConnection(DBParametersInterface pParam){
    param = pParam;
  }

  public DBConnection(String pDriver, String pUrl, String pUser, String pPass,int pTimeOut){
    driverName = pDriver;
    serverUrl = pUrl;
    userName = pUser;
    userPass = pPass;
    timeOut = pTimeOut;
  }
  
  public DBConnection(String pDriver, String pUrl, String pUser, String pPass){
    this(pDriver, pUrl, pUser, pPass, DEFAULT_TIME_OUT);
  }
  
  /**
   * The order is driver class, URL, user and password, and getConnection reads the array by these
   * positions. Values from the interface are read again each time a connection is opened.
   */
  private String[] getDBParameters(){
    if(param != null){
      return new String[]{param.getDriverName(),param.getServerUrl(), param.getUserName(), param.getUserPass()};
    }else{
      return new String[] {driverName, serverUrl, userName, userPass};
    }
  }
  private Connection getConnection() throws ClassNotFoundException,SQLException {
    if (connection == null) {
      String [] dbParameters_ = getDBParameters();
      String className_ = dbParameters_[0];
      System.out.println("trying to establish connection <"+className_+">");
  
      // Loading the driver class registers it with DriverManager before the URL is resolved.
      Class.forName(className_);
      // setLoginTimeout is static, so it affects every DriverManager connection in the process,
      // not just this one.
      DriverManager.setLoginTimeout(timeOut);
      // A null or blank user name selects the URL-only overload, which leaves authentication to
      // the URL or the driver.
      if(dbParameters_[2] == null || dbParameters_[2].trim().equals("")){
        connection = DriverManager.getConnection(dbParameters_[1]);
      }else{
      connection = DriverManager.getConnection(dbParameters_[1], dbParameters_[2], dbParameters_[3]);
      }
      System.out.println("Connection OK");
    }
    return connection;
  }

  public void setAutoCommit(boolean pValue) throws SQLException,ClassNotFoundException{
    getConnection().setAutoCommit(pValue);
  }
  
  public void commit() throws SQLException,ClassNotFoundException{
    getConnection().commit();
  }
  
  public void rollback() throws SQLException,ClassNotFoundException{
    getConnection().rollback();
  }

  /**
   * On success the statement stays open behind the returned ResultSet and can be reached through
   * getStatement(). It is closed here only when execution fails, and the exception is then
   * rethrown.
   */
  public ResultSet executeQuery(String pSqlSentence) throws SQLException,ClassNotFoundException{
    System.out.println("trying to execute " + pSqlSentence);
    PreparedStatement ps_ = null;
    Connection conn_ = getConnection();
    ps_ = conn_.prepareStatement(pSqlSentence);
    try{
    ResultSet answer_ = ps_.executeQuery();
    System.out.println("succesful query");
    ResultSetMetaData rsm_ = answer_.getMetaData();
    // JDBC columns are numbered from 1, hence i+1.
    for(int i=0; i < rsm_.getColumnCount(); i++)
      System.out.println(rsm_.getColumnName(i+1));
    return answer_;
    }catch(SQLException sqle_){
      try{
        ps_.close();
      }catch(SQLException e_){
        e_.printStackTrace();
      }
      throw sqle_;
    }
  }
  
  /**
   * Same as the string form, but binds paramArray_ by position; a null array means no parameters.
   */
  public ResultSet executeQuery(DBQueryParameter pParameter) throws SQLException,ClassNotFoundException{
    String sqlSentence_ = pParameter.getSentence();
    Object[] paramArray_ =  pParameter.getParamArray();
    System.out.println("trying to execute " + sqlSentence_);
    Connection conn_ = getConnection();
    PreparedStatement ps_ = null;
    ps_ = conn_.prepareStatement(sqlSentence_);
    try{
    if(paramArray_ != null)
      for(int i=0; i< paramArray_.length; i++)
        ps_.setObject(i+1, paramArray_[i]);
    ResultSet answer_ = ps_.executeQuery();
    System.out.println("succesful query");
    ResultSetMetaData rsm_ = answer_.getMetaData();
    for(int i=0; i < rsm_.getColumnCount(); i++)
      System.out.println(rsm_.getColumnName(i+1));
    return answer_;
    }catch(SQLException sqle_){
      try{
        ps_.close();
      }catch(SQLException e_){
        e_.printStackTrace();
      }
      throw sqle_;
    }
  }

  public Vector getQueryResult(String pSqlSentence) throws SQLException,ClassNotFoundException{
    return getQueryResult(pSqlSentence,false);
  }
  
  /**
   * Each row comes back as a Vector of column strings, preceded by a Vector of column labels when
   * pIncludeHeader is true. For example, two columns and three rows with the header give four
   * Vectors of two entries each.
   */
  public Vector getQueryResult(String pSqlSentence,boolean pIncludeHeader) throws SQLException,ClassNotFoundException{
    ResultSet rs_ = executeQuery(pSqlSentence);
    Statement st_ = rs_.getStatement();
    try{
    ResultSetMetaData rsm_ = rs_.getMetaData();
    Vector answer_ = new Vector();
    if(pIncludeHeader){
      Vector headVector_ = new Vector();
      for(int i=0; i < rsm_.getColumnCount(); i++)
        headVector_.addElement(rsm_.getColumnLabel(i+1));
      answer_.addElement(headVector_);
    }
    while(rs_.next()){
      Vector colVector_ = new Vector();
      for(int i=0; i < rsm_.getColumnCount(); i++)
        colVector_.addElement(rs_.getString(i+1));
      answer_.addElement(colVector_);
    }
    return answer_;
    }finally{
    try {
      rs_.close();
      if(st_ != null)
        st_.close();
    } catch (SQLException e) {
      e.printStackTrace();
    }
    }
  }

  /**
   * Returns true when the statement produced a ResultSet. The statement is closed before
   * returning, so that result cannot be read.
   */
  public boolean execute(String pSqlSentence) throws SQLException,ClassNotFoundException{
    System.out.println("trying to execute " + pSqlSentence);
    PreparedStatement ps_ = null;
    Connection conn_ = getConnection();
    try{
      ps_ = conn_.prepareStatement(pSqlSentence);
      boolean answer_ =  ps_.execute();
      System.out.println("succesful sentence");
      return answer_;
    }finally{
      if(ps_ != null)
        try{
          ps_.close();
        }catch(SQLException sqle_){
          sqle_.printStackTrace();
        }
    }
  }
  /**
   * Return a prepared statement for later use as an argument in  this.execute or this.executeQuery
   * 
   * @param pSentence
   * @return a <code> PreparedStatement </code>
   * @throws SQLException
   * @throws ClassNotFoundException
   */
  public PreparedStatement preparedStatement(String pSentence) throws SQLException,ClassNotFoundException{
    return getConnection().prepareStatement(pSentence);
  }
  
  /**
   * Parameterised form of execute(String), with the same closing behaviour.
   */
  public boolean execute(DBQueryParameter pParameter) throws SQLException,ClassNotFoundException{
    String sqlSentence_ = pParameter.getSentence();
    Object[] paramArray_ =  pParameter.getParamArray();
    System.out.println("trying to execute " + sqlSentence_);
    PreparedStatement ps_ = null;
    Connection conn_ = getConnection();
    try{
      ps_ = conn_.prepareStatement(sqlSentence_);
      if(paramArray_ != null)
        for(int i=0; i< paramArray_.length; i++)
          ps_.setObject(i+1, paramArray_[i]);
      boolean answer_ = ps_.execute();
      System.out.println("succesful sentence");
      return answer_;
    }finally{
      if(ps_ != null)
        try{
          ps_.close();
        }catch(SQLException sqle_){
          sqle_.printStackTrace();
        }
    }
  }

  /**
   * Executes a <code>PreparedStatement</code> on current connection using an argument list
   *  
   * @param            ps_           PreparedStatement
   * @param            paramArray_   Object array representing the Arguments for sentence previously passed
   * @return                         boolean, true if the sentence is a query, false otherwise
   * @exception        SQLException  
   * @exception        ClassNotFoundException
   */
  public boolean execute(PreparedStatement ps_, Object[] paramArray_) throws SQLException,ClassNotFoundException{
    // ps_ is left open so it can be run again with other arguments; the caller closes it.
    System.out.println("trying to execute " + ps_);
    if(paramArray_ != null)
      for(int i=0; i< paramArray_.length; i++)
        ps_.setObject(i+1, paramArray_[i]);
    boolean answer_ =  ps_.execute();
    System.out.println("succesful sentence");
    return answer_;
  }
  /**
   * Executes a <code>PreparedStatement</code> Query on current connection using an argument list
   * @param            ps_           PreparedStatement
   * @param            paramArray_   Object array representing the Arguments for sentence previously passed
   * @return                         ResultSet
   * @exception        SQLException  
   * @exception        ClassNotFoundException
   */
  public ResultSet executeQuery(PreparedStatement ps_, Object[] paramArray_) throws SQLException,ClassNotFoundException{
    // ps_ is left open behind the returned ResultSet; the caller closes both.
    System.out.println("trying to execute " + ps_);
    if(paramArray_ != null)
      for(int i=0; i< paramArray_.length; i++)
        ps_.setObject(i+1, paramArray_[i]);
    ResultSet answer_ =  ps_.executeQuery();
    System.out.println("succesful sentence");
    return answer_;
  }
  
  /**
   * Returns the number of affected rows. A count of 0 is logged as a missing record but is not
   * treated as an error.
   */
  public int executeUpdate(String pSqlSentence) throws ClassNotFoundException,SQLException{
    System.out.println("trying to execute " + pSqlSentence);
    PreparedStatement ps_ = null;
    Connection conn_ = getConnection();
    try{
      ps_ = conn_.prepareStatement(pSqlSentence);
      int answer_ = ps_.executeUpdate();
      if(answer_ == 0){
        System.out.println("Records doesn't exist");
      }else{
        System.out.println("Record updated OK");
      }
      return answer_;
    }finally{
      if(ps_ != null)
        try{
          ps_.close();
        }catch(SQLException sqle_){
          sqle_.printStackTrace();
        }
    }
  }
  
  /**
   * Parameterised form of executeUpdate(String), with the same closing and logging.
   */
  public int executeUpdate(DBQueryParameter pParameter) throws ClassNotFoundException,SQLException{
    String sqlSentence_ = pParameter.getSentence();
    Object[] paramArray_ =  pParameter.getParamArray();
    System.out.println("trying to execute " + sqlSentence_);
    PreparedStatement ps_ = null;
    Connection conn_ = getConnection();
    try{
      ps_ = conn_.prepareStatement(sqlSentence_);
      if(paramArray_ != null)
        for(int i=0; i< paramArray_.length; i++)
          ps_.setObject(i+1, paramArray_[i]);
      int answer_ =  ps_.executeUpdate();
      if(answer_ == 0){
        System.out.println("Records doesn't exist");
      }else{
        System.out.println("Record updated OK");
      }
      return answer_;
    }finally{
      if(ps_ != null)
        try{
          ps_.close();
        }catch(SQLException sqle_){
          sqle_.printStackTrace();
        }
    }
  }
  
  /**
   * Errors while closing are ignored. Setting the field to null makes the next call open a new
   * connection.
   */
  public void close(){
    if(connection != null){
      try {
        connection.close();
      } catch (SQLException e) {}
    }
    connection = null;
  }
}
