/*
 * Runs read-only lookups against the dangerous-goods tables. Each method fills a fresh DbModel
 * with SQL, bound arguments, a query operation type and a data type, hands it to the shared
 * DbExecutor, and then reads the parsed object only when the model's result is ddrSuccess.
 * Failures are absorbed rather than thrown: a method returns an empty list or null depending on
 * which path failed, so callers must handle both.
 */
package com.galdatec.vwytapp.database;

import android.content.Context;

import com.galdatec.vwytapp.model.DangerousModel;
import com.galdatec.vwytapp.model.DbModel;
import com.galdatec.vwytapp.model.DbModel.DbDataResult;
import com.galdatec.vwytapp.model.DbModel.DbDataType;
import com.galdatec.vwytapp.model.DbModel.DbOperType;
import com.galdatec.vwytapp.model.SqlModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作类
 */
public class DataRepository {
	
	/**
	 * Set only by the Context constructor; every query method depends on it.
	 */
	private DbExecutor executor;	
	
	/**
	 * Leaves executor null, so any query on such an instance throws inside its try and returns
	 * that method's catch fallback.
	 */
	public DataRepository(){		
	}	
	
	public DataRepository(Context context){
		executor = new DbExecutor(context);
	}
	
	/**
	 * 取得危险品基本信息
	 * @param id
	 */
	public DangerousModel findDangerous(Long id){
		// Yields the first parsed row as a DangerousModel, or null when the result is not
		// ddrSuccess, the list is null or empty, or anything throws.
		try {			
			StringBuffer sb = new StringBuffer();
			sb.append("SELECT A1.* ")
				.append("FROM T_WXPJBXX2 A1 ")
				.append("WHERE A1.ID = ? ");
					
			DbModel dbModel = new DbModel();
			dbModel.setDbDataType(DbDataType.ddDangerous);	
			dbModel.setDbOperType(DbOperType.dbOperQuery);
			// String.valueOf turns a null id into the text "null" rather than throwing.
			dbModel.setSqlModel(new SqlModel(sb.toString(), new String[]{String.valueOf(id)}));
			executor.execute(dbModel);
			
			if (dbModel.getDbDataResult().equals(DbDataResult.ddrSuccess)){
				// A parse object of another type throws ClassCastException, which the catch below
				// turns into a null return.
				ArrayList list = (ArrayList)dbModel.getParseObject();
				if (list != null && list.size() > 0){
					return (DangerousModel)list.get(0);
				}
			}						
		}catch(Exception ex){			 
		}
		return null;
	}
	
	/**
	 * 取得所有危险品信息
	 */
	public ArrayList findAllUnits(){
		// Unlike the other list lookups, this one never returns null: non-success and exceptions
		// both give an empty list.
		try {			
			StringBuffer sb = new StringBuffer();
			sb.append("select id, uncode, zwmc, ywmc, zwbm, jspy, lb, xb, bzlb from t_wxpjbxx2 ");
			
			DbModel dbModel = new DbModel();
			// The column list is the same as in findUnits, but the model is tagged ddAuto instead
			// of ddXx.
			dbModel.setDbDataType(DbDataType.ddAuto);	
			dbModel.setDbOperType(DbOperType.dbOperQuery);
			dbModel.setSqlModel(new SqlModel(sb.toString(), new String[]{}));
			executor.execute(dbModel);
			
			if (dbModel.getDbDataResult().equals(DbDataResult.ddrSuccess)){
				return (ArrayList)dbModel.getParseObject();
			}else{
				return new ArrayList();
			}						
		}catch(Exception ex){
			
		}
		return new ArrayList();
	}
	
	/**
	 * 按类别ID查找细别信息
	 * @param lbId
	 */
	public List findXbByLb(String lbId){
		// On non-success this returns an empty list, but on an exception it returns null.
		try {
			DbModel dbModel = new DbModel();
			dbModel.setDbDataType(DbDataType.ddXb);
			dbModel.setDbOperType(DbOperType.dbOperQuery);
			dbModel.setSqlModel(new SqlModel("SELECT XBID, LBID, XBMC FROM T_XB WHERE LBID = ?", new String[]{lbId}));
			executor.execute(dbModel);
			if (dbModel.getDbDataResult().equals(DbDataResult.ddrSuccess)){				
				return (List)dbModel.getParseObject();
			}else{
				return new ArrayList();
			}
		}catch(Exception ex){
			
		}
		return null;
	}
	
	/**
	 * 按类别和细别查找危险品列表
	 * @param lb
	 * @param lxb
	 * @param mode : 0:按类别和细别查询	其他: 只按类别查询。
	 */
	public List findUnits(String lb, String lxb, int mode ){
		try {
			DbModel dbModel = new DbModel();
			dbModel.setDbDataType(DbDataType.ddXx);	
			dbModel.setDbOperType(DbOperType.dbOperQuery);
			
			// 创建查询语句
			StringBuffer sb = new StringBuffer();
			String[] arrSelection;
			sb.append("select id, uncode, zwmc, ywmc, zwbm, jspy, lb, xb, bzlb  from t_wxpjbxx2 ");
			// With mode 0, lb "3" and lxb "3.1", the query matches lb equal to "3" and xb values
			// such as "3.1" or "3.12". Any other mode ignores lxb.
			if (mode == 0){
				// The concatenation turns the bound lxb into a LIKE prefix pattern, so the caller
				// passes no wildcard.
				sb.append("WHERE lb = ? AND xb like ? || '%'");
				arrSelection = new String[]{lb, lxb};
			}else{
				sb.append("WHERE lb = ?");
				arrSelection = new String[]{lb};
			}
			dbModel.setSqlModel(new SqlModel(sb.toString(),arrSelection));		
		
			
			executor.execute(dbModel);
			if (dbModel.getDbDataResult().equals(DbDataResult.ddrSuccess)){				
				return (List)dbModel.getParseObject();
			}else{
				return new ArrayList();
			}
			
		}catch(Exception ex){
		
		}
		return null;
	}
	
	/**
	 * 取得危险品类别列表
	 */
	public List getLbList(){
		// On non-success this returns an empty list, but on an exception it returns null.
		try {
			DbModel dbModel = new DbModel();
			dbModel.setDbDataType(DbDataType.ddLb);
			dbModel.setDbOperType(DbOperType.dbOperQuery);
			dbModel.setSqlModel(new SqlModel("SELECT LBID, LBMC FROM T_LB", new String[]{}));
			executor.execute(dbModel);
			if (dbModel.getDbDataResult().equals(DbDataResult.ddrSuccess)){				
				return (List)dbModel.getParseObject();
			}else{
				return new ArrayList();
			}
		}catch(Exception ex){
			
		}
		return null;
	}
	
	/**
	 * 取得应急电话列表
	 */
	public List getEmergencyPhones(){
		try {
			DbModel dbModel = new DbModel();
			dbModel.setDbDataType(DbDataType.ddEmePhone);
			dbModel.setDbOperType(DbOperType.dbOperQuery);
			// SELECT * hands back columns in table-definition order, so parsing is tied to the
			// T_DHHM layout.
			dbModel.setSqlModel(new SqlModel("SELECT * FROM T_DHHM", new String[]{}));
			executor.execute(dbModel);
			if (dbModel.getDbDataResult().equals(DbDataResult.ddrSuccess)){				
				return (List)dbModel.getParseObject();
			}else{
				return new ArrayList();
			}
		}catch(Exception ex){
			
		}
		return null;
	}
}
