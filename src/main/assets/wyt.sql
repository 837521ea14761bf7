-- Source of wyt.mp3, the bundled goods database (a plain SQLite file):
--   sqlite3 wyt.mp3 < wyt.sql
CREATE TABLE T_LB(LBID varchar(10), LBMC varchar(100));
CREATE TABLE T_XB(XBID varchar(10), LBID varchar(10), XBMC varchar(100));
CREATE TABLE T_WXPJBXX2(ID integer primary key, UNCODE varchar(10), ZWMC varchar(150), YWMC varchar(200),
  ZWBM varchar(150), JSPY varchar(100), LB varchar(10), XB varchar(10), BZLB varchar(20), CJXS varchar(50),
  CYWXXSMS varchar(50), BQIDS varchar(50), SFJD varchar(2), SFQFS varchar(2));
CREATE TABLE T_DHHM(ID integer primary key, dhmc varchar(50), dhhm varchar(50), FLTB varchar(10));

INSERT INTO T_LB VALUES('1','爆炸品'),('2','气体'),('3','易燃液体'),('4','易燃固体、易于自燃的物质、遇水放出易燃气体的物质'),
  ('5','氧化性物质和有机过氧化物'),('6','毒性物质和感染性物质'),('7','放射性物质'),('8','腐蚀性物质'),('9','杂项危险物质和物品');
INSERT INTO T_XB VALUES('1.1','1','有整体爆炸危险的物质和物品'),('1.4','1','不呈现重大危险的物质和物品'),
  ('2.1','2','易燃气体'),('2.2','2','非易燃无毒气体'),('2.3','2','毒性气体'),
  ('4.1','4','易燃固体'),('4.2','4','易于自燃的物质'),('4.3','4','遇水放出易燃气体的物质'),
  ('5.1','5','氧化性物质'),('5.2','5','有机过氧化物'),('6.1','6','毒性物质'),('6.2','6','感染性物质');

INSERT INTO T_WXPJBXX2 VALUES
 (1,'1203','汽油','MOTOR SPIRIT or GASOLINE or PETROL','车用汽油','qy,cyqy','3','','II','','','3y','0','0'),
 (2,'1017','氯','CHLORINE','液氯','l,ly','2','2.3','','','5.1 8','2d,51,8f','1','0'),
 (3,'1789','盐酸','HYDROCHLORIC ACID','氢氯酸','ys,qls','8','','II,III','','','8f','0','1'),
 (4,'1230','甲醇','METHANOL','木醇','jc,mc','3','','II','','6.1','3y,6y','0','0'),
 (5,'1005','氨','AMMONIA, ANHYDROUS','液氨','a,ya','2','2.3','','','8','2d,8f','0','0'),
 (6,'1614','氰化氢','HYDROGEN CYANIDE, STABILIZED','氢氰酸','qhq,qqs','6','6.1','I','','3','6y,3y','1','0'),
 (7,'1978','丙烷','PROPANE','','bw','2','2.1','','','','2y','0','0'),
 (8,'1066','氮','NITROGEN, COMPRESSED','压缩氮','d,ysd','2','2.2','','','','2b','0','0'),
 (9,'1090','丙酮','ACETONE','','bt','3','','II','','','3y','0','0'),
 (10,'1114','苯','BENZENE','','b','3','','II','','','3y','0','0'),
 (11,'1170','乙醇','ETHANOL','酒精','yc,jj','3','','II,III','','','3y','0','0'),
 (12,'1824','氢氧化钠溶液','SODIUM HYDROXIDE SOLUTION','烧碱溶液','qyhnry,sjry','8','','II,III','','','8f','0','1'),
 (13,'1830','硫酸','SULPHURIC ACID','','ls','8','','II','','','8f','0','1'),
 (14,'1049','氢','HYDROGEN, COMPRESSED','压缩氢','q,ysq','2','2.1','','','','2y','0','0'),
 (15,'1072','氧','OXYGEN, COMPRESSED','压缩氧','y,ysy','2','2.2','','','5.1','2b,51','0','0'),
 (16,'1428','钠','SODIUM','金属钠','n,jsn','4','4.3','I','','','4y','0','0'),
 (17,'1942','硝酸铵','AMMONIUM NITRATE','','xsa','5','5.1','III','','','51','0','0'),
 (18,'0081','爆破用炸药，A型','EXPLOSIVE, BLASTING, TYPE A','','bpyzy','1','1.1','','','','1','0','0');

INSERT INTO T_DHHM VALUES(1,'火警','119','1'),(2,'急救中心','120','2');
