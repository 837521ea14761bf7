/*
 * Runs SQL described by a DbModel against a SQLite database opened through DatabaseLoader, and
 * writes the outcome back into that same model. execute opens the database and picks a path by
 * operation type: a single statement, a query, or a batch. For a query, the cursor goes to a
 * parser chosen by the model's data type, and that parser stores a list or a string via
 * setParseObject. Errors are caught and recorded in the model as a message plus ddrCatchError
 * rather than thrown. The db field is shared with executeTransaction, which relies on execute
 * having opened it and closing it afterwards.
 */
package com.galdatec.vwytapp.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galdatec.vwytapp.model.AutoModel;
import com.galdatec.vwytapp.model.BaseModel;
import com.galdatec.vwytapp.model.BzlbModel;
import com.galdatec.vwytapp.model.ClassificationModel;
import com.galdatec.vwytapp.model.DangerousModel;
import com.galdatec.vwytapp.model.DbModel;
import com.galdatec.vwytapp.model.DbModel.DbDataResult;
import com.galdatec.vwytapp.model.EmePhoneModel;
import com.galdatec.vwytapp.model.SqlModel;
import com.galdatec.vwytapp.model.XlsjModel;
import com.galdatec.vwytapp.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class DbExecutor {

	private DatabaseLoader loader; 
    /**
     * Assigned at the start of each execute call and closed in its finally block;
     * executeTransaction reads it, so it only holds a usable handle while execute is running.
     */
    private SQLiteDatabase db;   
    
    public DbExecutor(Context context){       
        loader = new DatabaseLoader(context);
    }

    /**
     * Executes the operation described by the model and stores the result in it.
     *
     * @param dbModel
     */
    public void execute(DbModel dbModel){    
    	try
    	{       
	        // A fresh handle is opened on every call, because the previous one was closed at the
	        // end of the last call.
	        db = loader.openDatabase();
	        // On a null handle the method returns without touching the model, so the caller sees
	        // whatever result value the model already held.
	        if(db==null) return;
	        switch (dbModel.getDbOperType()){
	        case dbOperAdd:
	        case dbOperModify:
	        case dbOperDel:
	        	// A missing or empty parameter array uses the one-argument execSQL; otherwise the
	        	// parameters are bound to the statement's placeholders.
	        	if(dbModel.getSqlModel().getParams() == null
	        			|| dbModel.getSqlModel().getParams().length == 0){
		        	db.execSQL(dbModel.getSqlModel().getSql());
	        	}else{
		        	db.execSQL(dbModel.getSqlModel().getSql(), dbModel.getSqlModel().getParams());
	        	}
	        	// Reached only if execSQL returned normally; a thrown exception skips this and
	        	// lands in the catch below with ddrCatchError.
	        	dbModel.setDbDataResult(DbDataResult.ddrSuccess);
	        	break;
	        case dbOperQuery:
	            // rawQuery takes string selection arguments, so the string form of the parameters
	            // is used here instead of getParams.
	            Cursor cursor=db.rawQuery(dbModel.getSqlModel().getSql(), dbModel.getSqlModel().getParamsStr()); 
	            this.parseCursor(dbModel, cursor);
	            // The cursor is closed only after parseCursor has copied every row into model
	            // objects, since the parsers read it to the end.
	            if(cursor!=null) cursor.close();
	            dbModel.setDbDataResult(DbDataResult.ddrSuccess);
	        	break;
	        case dbOperBulk:
	    		// No result is set here; executeTransaction records success or error in the model
	    		// itself.
	    		this.executeTransaction(dbModel);
	        	break;
	        // An unrecognised operation type does nothing and leaves the model's result unchanged.
	        default:
	        	break;
	        }    
    	}catch(Exception ex){
        	// The exception's own message is stored, which may be null for exceptions created
        	// without one.
        	dbModel.setCatchErrorMessage(ex.getMessage());
    		dbModel.setDbDataResult(DbDataResult.ddrCatchError);
    	}finally{
	        // Runs after any path, including a bulk transaction that has already ended, so each
	        // call releases its handle.
	        if(db!=null) db.close();	     	        
    	}
    }

    /**
     * Parses the cursor according to the model's data type.
     *
     * @param dbModel
     * @param cursor
     */
    private void parseCursor(DbModel dbModel, Cursor cursor){
		// Three data types share the same row layout and parser; a data type with no case here
		// leaves the parse object unset.
		switch(dbModel.getDbDataType()){
		case ddAuto:
		case ddXx:
		case ddXxLike:
			this.parseAuto(dbModel, cursor);
			break;
		case ddDangerous:
			this.parseDangerous(dbModel, cursor);
			break;
		case ddBzlb:
			this.parseBzlb(dbModel, cursor);
			break;
		case ddTsgd2:
			this.parseTsgdNrList(dbModel, cursor);
			break;
		case ddXlsj:
			this.parseXlsj(dbModel, cursor);
			break;
		case ddLb:
			this.parseClassification(dbModel, cursor);
			break;
		case ddXb:
			this.parseXbClassification(dbModel, cursor);
			break;
		case ddEmePhone:
			this.parseEmePhone(dbModel, cursor);
			break;
		case ddTSGD:
			this.parseBase(dbModel, cursor);
			break;
		case ddTSGDONE:
			this.parseTsgdIds(dbModel, cursor);
			break;
		}        
    }

    /**
     * Parses the data types of ddAuto, ddXx, ddXxLike
     */
    private void parseAuto(DbModel dbModel, Cursor cursor){
		// Builds one AutoModel per row; column indexes are looked up by name on each row, so the
		// query must select columns with exactly these names.
		List<AutoModel> autoList = new ArrayList<AutoModel>();
		while (cursor.moveToNext()) {        			
            AutoModel model = new AutoModel();
            model.setId(cursor.getLong(cursor.getColumnIndex("ID")));
            model.setUncode(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("UNCODE"))));
            model.setZwmc(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("ZWMC"))));
            model.setYwmc(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("YWMC"))));
            model.setZwbm(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("ZWBM"))));
            model.setJspy(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("JSPY"))));
            model.setLb(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("LB"))));
            model.setXb(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("XB"))));
            model.setBzlb(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("BZLB"))));
            // Builds the combined class/item label. For example, XB "2.1" gives "2类1项"; XB "3"
            // with LB "4" gives "4类3项"; XB "3" with a blank LB gives "3项"; a blank XB with LB "4"
            // gives "4类". If both are blank, Lxb is never set.
            if(model.getXb() != null && model.getXb().trim().length() > 0){
            	// The check is > 0, so a dot at position 0 does not count. XB ".5" with LB "4"
            	// falls to the else branch and gives "4类.5项".
            	if(model.getXb().indexOf(".") > 0){
            		String[] parts = model.getXb().split("\\.");
            		// String.split drops trailing empty strings, so XB "2." yields one part and
            		// becomes "2类". Extra parts, as in "2.1.3", are ignored.
            		if(parts.length >= 2){
            			model.setLxb(parts[0] + "类" + parts[1] + "项");
            		}else{
            			model.setLxb(parts[0] + "类");
            		}
            	}else{
            		if(model.getLb() != null && model.getLb().trim().length() > 0){
               			model.setLxb(model.getLb() + "类" + model.getXb() + "项");
            		}else{
                		model.setLxb(model.getXb() + "项");
            		}
            	}
            }else{
            	if(model.getLb() != null && model.getLb().trim().length() > 0){
               		model.setLxb(model.getLb() + "类");
            	}
            }
            autoList.add(model);
        }
		dbModel.setParseObject(autoList);      
    }

    /**
     * Parses the data type of ddTSGDONE
     */
    private void parseTsgdIds(DbModel dbModel, Cursor cursor){
		// Joins the TSGD values of all rows with commas and yields an empty string when there are
		// no rows.
		String result = "";
		while (cursor.moveToNext()) {
			// The comma depends on the text built so far, so empty values before the first
			// non-empty one add nothing. Rows "", "5", "", "7" give "5,,7".
			if(result.length() > 0){
				result += ",";
			}
			result += CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("TSGD")));
        }
		dbModel.setParseObject(result);
    }

    /**
     * Parses the data type of ddTSGD
     */
    private void parseBase(DbModel dbModel, Cursor cursor){
		List<BaseModel> list = new ArrayList<BaseModel>();
		while (cursor.moveToNext()) {        			
			BaseModel model = new BaseModel();
            // Only TSGDNR is read, and it is carried in the zwmc field of a plain BaseModel.
            model.setZwmc(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("TSGDNR"))));
            list.add(model);
        }
		dbModel.setParseObject(list);      
    }

    /**
     * Parses the data type of ddTsgd2
     */
    private void parseTsgdNrList(DbModel dbModel, Cursor cursor){
		List<String> list = new ArrayList<String>();
		while (cursor.moveToNext()) {        			
            // Same column as the ddTSGD parser, but kept as bare strings instead of wrapped in
            // models.
            list.add(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("TSGDNR"))));
        }
		dbModel.setParseObject(list);      
    }

    /**
     * Parses the data type of ddEmePhone
     */
    private void parseEmePhone(DbModel dbModel, Cursor cursor){
		List<EmePhoneModel> list = new ArrayList<EmePhoneModel>();
		while (cursor.moveToNext()) {        			
			EmePhoneModel model = new EmePhoneModel();
            model.setId(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("ID"))));
            model.setDhmc(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("dhmc"))));
            model.setDhhm(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("dhhm"))));
            model.setFltb(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("FLTB"))));
            // A blank FLTB is replaced by "0", so every returned phone entry carries a non-blank
            // value there.
            if(model.getFltb() == null || model.getFltb().trim().length() == 0){
            	model.setFltb("0");
            }
            // Every entry starts with flag 0, whatever is stored in the database.
            model.setFlag(0);
            list.add(model);
        }
		dbModel.setParseObject(list);      
    }

    /**
     * Parses the data type of ddXb
     */
    private void parseXbClassification(DbModel dbModel, Cursor cursor){
		List<ClassificationModel> list = new ArrayList<ClassificationModel>();
		while (cursor.moveToNext()) {        			
			ClassificationModel model = new ClassificationModel();
			model.setXbid(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("XBID"))));
			model.setLbid(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("LBID"))));
			// The display name prefixes the id, so XBID "1" and XBMC "x" produce "1-x".
			model.setMc(model.getXbid() + "-" + CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("XBMC"))));
            list.add(model);
        }
		dbModel.setParseObject(list);      
    }

    /**
     * Parses the data type of ddLb
     */
    private void parseClassification(DbModel dbModel, Cursor cursor){
		List<ClassificationModel> list = new ArrayList<ClassificationModel>();
		while (cursor.moveToNext()) {        			
			ClassificationModel model = new ClassificationModel();
			model.setLbid(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("LBID"))));
			// Same id-dash-name pattern as the XB parser, built from LBID and LBMC.
			model.setMc(model.getLbid() + "-" + CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("LBMC"))));
            list.add(model);
        }
		dbModel.setParseObject(list);      
    }

    /**
     * Parses the data type of ddXlsj
     */
    private void parseXlsj(DbModel dbModel, Cursor cursor){
		List<XlsjModel> xlsjList = new ArrayList<XlsjModel>();
		while (cursor.moveToNext()) {        			
            XlsjModel model = new XlsjModel();
            model.setXlfl(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("XLFL"))));
            model.setXxlcsjl(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("XXLCSJL"))));
            model.setDxlcsjl(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("DXLCSJL"))));
            // Stored values are divided by 1000 before formatting with the pattern "#0.00". A
            // stored 1500 becomes 1.5 and is then formatted to two decimals.
            model.setXxlbfhjl(CommonUtil.formatNumber("#0.00", cursor.getDouble(cursor.getColumnIndex("XXLBFHJL")) / 1000));
            model.setXxlwfhjl(CommonUtil.formatNumber("#0.00", cursor.getDouble(cursor.getColumnIndex("XXLWFHJL")) / 1000));
            model.setDxlbfhjl(CommonUtil.formatNumber("#0.00", cursor.getDouble(cursor.getColumnIndex("DXLBFHJL")) / 1000));
            model.setDxlwfhjl(CommonUtil.formatNumber("#0.00", cursor.getDouble(cursor.getColumnIndex("DXLWFHJL")) / 1000));
            xlsjList.add(model);
        }
		dbModel.setParseObject(xlsjList);      
    }

    /**
     * Parses the data type of ddBzlb
     */
    private void parseBzlb(DbModel dbModel, Cursor cursor){
		List<BzlbModel> bzlbList = new ArrayList<BzlbModel>();
		while (cursor.moveToNext()) {        			
			BzlbModel model = new BzlbModel();
            model.setBzlb(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("BZLB"))));
            model.setTsgdId(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("TSGD"))));
            bzlbList.add(model);
        }
		dbModel.setParseObject(bzlbList);      
    }

    /**
     * Parses the data type of ddDangerous
     */
    private void parseDangerous(DbModel dbModel, Cursor cursor){
		List<DangerousModel> dangerousList = new ArrayList<DangerousModel>();
		while (cursor.moveToNext()) {        			
			DangerousModel model = new DangerousModel();
            // Reads the same base columns as parseAuto, plus the extra CJXS, CYWXXSMS, BQIDS, SFJD
            // and SFQFS columns.
            model.setId(cursor.getLong(cursor.getColumnIndex("ID")));
            model.setUncode(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("UNCODE"))));
            model.setZwmc(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("ZWMC"))));
            model.setYwmc(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("YWMC"))));
            model.setZwbm(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("ZWBM"))));
            model.setJspy(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("JSPY"))));
            model.setLb(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("LB"))));
            model.setXb(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("XB"))));
            model.setCjxs(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("CJXS"))));
            // The CYWXXSMS column is stored through setCylxb.
            model.setCylxb(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("CYWXXSMS"))));
            model.setBqids(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("BQIDS"))));
            model.setSfjd(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("SFJD"))));
            model.setSfqfs(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("SFQFS"))));
            model.setBzlb(CommonUtil.nullToEmpty(cursor.getString(cursor.getColumnIndex("BZLB"))));
            // Repeats parseAuto's label rules exactly, so a change to one copy must be made in the
            // other to keep both data types consistent.
            if(model.getXb() != null && model.getXb().trim().length() > 0){
            	if(model.getXb().indexOf(".") > 0){
            		String[] parts = model.getXb().split("\\.");
            		if(parts.length >= 2){
            			model.setLxb(parts[0] + "类" + parts[1] + "项");
            		}else{
            			model.setLxb(parts[0] + "类");
            		}
            	}else{
            		if(model.getLb() != null && model.getLb().trim().length() > 0){
            			model.setLxb(model.getLb() + "类" + model.getXb() + "项");
            		}else{
            			model.setLxb(model.getXb() + "项");
            		}
            	}
            }else{
            	if(model.getLb() != null && model.getLb().trim().length() > 0){
            		model.setLxb(model.getLb() + "类");
            	}
            }
            dangerousList.add(model);
        }
		dbModel.setParseObject(dangerousList);      
    }

    /**
     * Executes the model's SQL list in one transaction.
     *
     * @param dbModel
     */
    private void executeTransaction(DbModel dbModel){    
        // Uses the handle that execute opened; calling this outside execute would find db unset or
        // closed.
        db.beginTransaction(); // 手动设置开始事务   
	    try{   
			// The first statement that throws ends the loop. setTransactionSuccessful is then
			// skipped, so endTransaction rolls back every earlier statement in the list. An empty
			// list commits nothing and is still reported as success.
			for(SqlModel model : dbModel.getSqlList()){
		    	if(model.getParams() == null
		    			|| model.getParams().length == 0){
		    	    db.execSQL(model.getSql());// 批量执行SQL语句   
		    	}else{
		    	    db.execSQL(model.getSql(),model.getParams());
		    	}
			}
	     	db.setTransactionSuccessful(); // 设置事务的标志为True   
	     	dbModel.setDbDataResult(DbDataResult.ddrSuccess);
	    }catch(Exception ex){   
			dbModel.setCatchErrorMessage(ex.getMessage());
	    	dbModel.setDbDataResult(DbDataResult.ddrCatchError);
	    }finally { // 处理完成后执行此代码   
	        // In finally, so the transaction is always ended before execute's own finally closes
	        // the database.
	        db.endTransaction();//结束事务，事务的处理结果由事务的标志决定true，事务提交，所有操作生效；false，事务回滚，所有的操作都会被撤回   
	     }   	    	
    }
}
