package com.lanvovia.application.hibernate.util;

import com.lanvovia.application.cluster.ClusterUtil;
import com.lanvovia.application.common.ApplicationInitCache;
import com.lanvovia.application.common.CreateCacheUtil;
import com.lanvovia.application.common.bean.ApplicationContextBean;
import com.lanvovia.application.common.bean.ParamFilter;
import com.lanvovia.application.hibernate.HibernateUtil;
import com.lanvovia.application.hibernate.tables.Clustermaster;
import com.lanvovia.application.scheduler.quartz.framework.QuartzUtil;
import com.lanvovia.application.ui.uiUtil.CommonUIUtil;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.servlet.http.HttpSession;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Filter;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.ScrollMode;
import org.hibernate.ScrollableResults;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.jdbc.Work;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.type.StringType;
import org.hibernate.type.Type;

public class DbUtil {
	/**
	 * Log4j's no-argument getLogger names the logger after this class; most catch blocks below log
	 * through it before returning a fallback value or rethrowing.
	 */
	private static final Logger LOGGER = LogManager.getLogger();

	/**
	 * Saves entity objects.
	 *
	 * @param entity   - Entity name
	 * @param record   - Entity Records to be saved.
	 * @param database
	 * @return True or False based on success or failure.
	 */
	public static boolean saveTable(final String entity, Object record, final String database) {
		// Set to true only after commit returns normally, so a failure while beginning the
		// transaction, in saveOrUpdate or in commit leaves the result false.
		boolean saved = false;
		// The session is opened here and belongs to this method alone; the finally block closes it
		// on every path. The database name chooses which factory HibernateUtil returns.
		Session session = HibernateUtil.getSessionFactory(database).openSession();
		try {
			Transaction tx = session.beginTransaction();
			// With an entity name Hibernate resolves the mapping by that name rather than by the
			// record's class; whether this becomes an INSERT or an UPDATE is decided from the
			// record's identifier state.
			session.saveOrUpdate(entity, record);

			tx.commit();
			saved = true;
		} catch (HibernateException ex) {
			// Failures are logged and swallowed here and in the next catch; the caller sees only
			// the false result.
			LOGGER.error("HibernateException ", ex);
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
		} finally {
			session.close();
		}
		return saved;
	}

	/**
	 * Saves Entity Objects.
	 *
	 * @param entity - Entity name
	 * @param record - Entity Records to be saved.
	 * @return True or false based on success or failure.
	 */
	public static boolean saveTable(final String entity, Object record) {
		boolean saved = false;
		// Same flow as the database overload above, but on the factory HibernateUtil returns with
		// no name.
		Session session = HibernateUtil.getSessionFactory().openSession();
		try {
			Transaction tx = session.beginTransaction();
			session.saveOrUpdate(entity, record);
			tx.commit();
			saved = true;
		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
		} finally {
			session.close();
		}
		return saved;
	}

	/**
	 * Saves Entity Objects.
	 *
	 * @param entity - Entity object to be saved
	 * @return True or false based on success or failure.
	 */
	public static boolean saveTable(Object entity) {
		// Opens a private session; the returns inside the try and both catch blocks all run the
		// finally close before the method exits.
		Session session = HibernateUtil.getSessionFactory().openSession();
		try {
			Transaction tx = session.beginTransaction();
			// Without an entity name Hibernate derives the mapping from the object's runtime
			// class, so the object must be of a mapped class.
			session.saveOrUpdate(entity);

			tx.commit();
			return true;

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return false;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return false;
		} finally {
			session.close();
		}
	}
	
	/**
	 * Inserts an Entity Object.
	 *
	 * @param entity - Entity object to be saved
	 * @return The generated row ID.
	 * @throws HibernateException
	 * @throws Exception
	 */
	public static long saveTable1(Object entity) throws Exception{
		// The initial 0 is never returned on a failure path: both catch blocks throw, so the
		// method either returns the generated id or throws.
		long rowId = 0L;
		Session session = HibernateUtil.getSessionFactory().openSession();
		try {
			Transaction tx = session.beginTransaction();
			// save assigns the identifier and returns it; the cast requires a Long id, and any
			// other identifier type raises ClassCastException, which is handled by the generic
			// catch below.
			rowId = (Long) session.save(entity);			
			tx.commit();
		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			// The new exception carries only the message, so the original stack trace is kept only
			// in the log line above. An exception thrown from this catch is not caught by the
			// sibling catch clause below.
			throw new HibernateException(ex.getMessage());			
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			// Wraps every other failure, including a ClassCastException from the id cast, in a
			// checked Exception that keeps only the message text.
			throw new Exception(ex.getMessage());			
		} finally {
			session.close();
		}
		return rowId;
	}
	

	/**
	 * Saves Entity Objects.
	 *
	 * @param entity     - Entity object to be saved
	 * @param entityname - Entity name
	 * @return True or false based on success or failure.
	 */
	public static boolean saveTableByEntity(Object entity, String entityname) {
		// Numbered debug markers bracket the session's open and close so that a log reader can
		// pair them; other methods reuse several of these numbers.
		LOGGER.debug("Getting openSession 3 ");
		Session session = HibernateUtil.getSessionFactory().openSession();
		try {
			Transaction tx = session.beginTransaction();

			// The parameters arrive as (entity, entityname), but saveOrUpdate takes the entity
			// name first, then the object.
			session.saveOrUpdate(entityname, entity);

			tx.commit();
			return true;

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return false;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return false;
		} finally {
			session.close();
			LOGGER.debug("Close openSession 3 ");
		}
	}

	/**
	 * Finds the object for a given ID in a table.
	 *
	 * @param entity - Entity class
	 * @param id     - Record ID
	 * @return Returns an object, or null on failure.
	 */
	public static Object find(Class<?> entity, Serializable id) {
		SessionFactory factory = HibernateUtil.getSessionFactory();
		Session session = factory.openSession();
		LOGGER.debug("Getting openSession 4 ");
		try {
			// get returns null when no row has this id, and the catches below also return null, so
			// a missing row and a failure look the same to the caller. The session is closed
			// before the caller receives the object, so the entity is detached and lazy
			// associations not loaded by get cannot be initialised later.
			return session.get(entity, id);
		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return null;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return null;
		} finally {
			session.close();
			LOGGER.debug("Close openSession 4 ");
		}
	}

	/**
	 * Updates an object.
	 *
	 * @param entity - Entity object
	 */
	public static void updateOnlyTable(Object entity) {

		SessionFactory factory = HibernateUtil.getSessionFactory();
		Session session = factory.openSession();
		LOGGER.debug("Getting openSession 4 ");
		try {
			Transaction tx = session.beginTransaction();
			// update reattaches the object and schedules an UPDATE for the flush at commit; it
			// does not insert, so a row that does not exist fails at commit and the failure is
			// only logged.
			session.update(entity);
			tx.commit();

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			// The returns in these catches end a void method early only in name; the finally still
			// closes the session and the caller gets no sign of the failure.
			return;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return;
		} finally {
			session.close();
			LOGGER.debug("Close openSession 4 ");
		}
	}
	/**
	 * Saves a new object.
	 *
	 * @param entity - Entity object
	 */
	public static void saveOnlyTable(Object entity) {

		SessionFactory factory = HibernateUtil.getSessionFactory();
		Session session = factory.openSession();
		LOGGER.debug("Getting openSession 4 ");
		try {
			Transaction tx = session.beginTransaction();
			// save schedules an INSERT and assigns an identifier, unlike saveOrUpdate; if the row
			// already exists the error appears at commit and is only logged.
			session.save(entity);
			tx.commit();

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return;
		} finally {
			session.close();
			LOGGER.debug("Close openSession 4 ");
		}
	}
	

	/**
	 * Saves a new object on the given database.
	 *
	 * @param entity   - Entity object
	 * @param database
	 */
	public static void saveOnlyTableForClustering(Object entity, String database) {

		// Same steps as saveOnlyTable, but the factory is looked up by the given database name and
		// no debug markers are written.
		SessionFactory factory = HibernateUtil.getSessionFactory(database);
		Session session = factory.openSession();
		try {
			Transaction tx = session.beginTransaction();
			session.save(entity);
			tx.commit();

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return;
		} finally {
			session.close();
		}
	}
	

	/**
	 * Saves or updates an object on the given database.
	 *
	 * @param entity   - Entity object
	 * @param database
	 */
	public static void saveUpdateOnlyTableForClustering(Object entity, String database) {

		// saveOrUpdate on the named database's factory; errors are logged and swallowed, so the
		// caller cannot detect a failed write.
		SessionFactory factory = HibernateUtil.getSessionFactory(database);
		Session session = factory.openSession();
		LOGGER.debug("Getting openSession 4 ");
		try {
			Transaction tx = session.beginTransaction();
			session.saveOrUpdate(entity);
			tx.commit();

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return;
		} finally {
			session.close();
			LOGGER.debug("Close openSession 4 ");
		}
	}

	/**
	 * Saves or updates an object on the given database.
	 *
	 * @param entity   - Entity object
	 * @param database
	 */
	public static void saveTableForClustering(Object entity, String database) {
		// Runs the same statements as saveUpdateOnlyTableForClustering: saveOrUpdate on the
		// factory named by database, with failures only logged.
		SessionFactory factory = HibernateUtil.getSessionFactory(database);
		Session session = factory.openSession();
		LOGGER.debug("Getting openSession 4 ");
		try {
			Transaction tx = session.beginTransaction();
			session.saveOrUpdate(entity);
			tx.commit();

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return;
		} finally {
			session.close();
			LOGGER.debug("Close openSession 4 ");
		}
	}

	/**
	 * Executes an HQL query with paging and filters applied.
	 *
	 * @param hql        - HQL to be executed.
	 * @param parameters - Parameters to be set in the HQL query.
	 * @param offset     - Starting index of results
	 * @param max        - Max results
	 * @param total      - Receives the total number of records when offset is 0
	 * @return Returns the list of results returned after executing the HQL query.
	 */

	public static List executeHQLQueryWithScroll(String hql, Map<String, Object> parameters, int offset, int max,
			final AtomicLong total) {
		// Only assigned, never closed here: the session comes from the factory's current-session
		// context, which owns its lifetime.
		Session session = null;
		ScrollableResults resultList = null;
		List resultObjects = new ArrayList();
		// getCurrentSession returns the session bound to the factory's current-session context
		// rather than opening a new one.
		session = HibernateUtil.getSessionFactory().getCurrentSession();
		// The access-control rewrite runs before the try, so a HibernateException from
		// applyQueryFilter reaches the caller instead of being logged and turned into an empty
		// list.
		hql = applyQueryFilter(hql);
		// Cleared only when the count pass below finds no rows, which lets the paged fetch be
		// skipped.
		boolean checktotal = true;
		try {
			// The transaction begun here covers both the count scroll and the paged list, and is
			// committed at the end of the try.
			session.beginTransaction();
			Query query = session.createQuery(hql);

			// Each map entry binds one named parameter, the setter chosen by the value's runtime
			// class. A null map throws NullPointerException inside the try and is logged, giving
			// an empty list. Values of any class not listed, and null values, are skipped and
			// their parameter stays unbound.
			for (String key : parameters.keySet()) {

				Object value = parameters.get(key);
				if (value instanceof String) {
					query.setString(key, (String) value);
				} else if (value instanceof Integer) {
					query.setInteger(key, (Integer) value);
				} else if (value instanceof Double) {
					query.setDouble(key, (Double) value);
				} else if (value instanceof Boolean) {
					query.setBoolean(key, (Boolean) value);
				} else if (value instanceof Timestamp) {
					// The Timestamp is copied into a plain Date with the same milliseconds, then
					// bound as a timestamp.
					query.setTimestamp(key, new Date(((Timestamp) value).getTime()));
				} else if (value instanceof Date) {
					query.setDate(key, (Date) value);
				} else if (value instanceof Float) {
					query.setFloat(key, (Float) value);
				} else if (value instanceof Long) {
					query.setLong(key, (Long) value);
				} else if (value instanceof Object[]) {

					query.setParameterList(key, (Object[]) value);
				} else if (value instanceof List) {
					query.setParameterList(key, (List) value);

				}

			}

			// The total is counted only for the first page; for any other offset the AtomicLong
			// keeps whatever the caller stored earlier, normally the count from its offset-0 call.
			if (offset == 0) {
				// An insensitive scroll is opened only to jump to the last row, whose zero-based
				// row number plus one is the row count. Example: 42 matching rows leave the cursor
				// on row 41, so total becomes 42. With no rows there is no current row,
				// getRowNumber gives -1, and total becomes 0.
				resultList = query.scroll(ScrollMode.SCROLL_INSENSITIVE);
				resultList.last();
				total.set(resultList.getRowNumber() + 1);
				// The cursor is closed before the same Query object is reused for the paged list
				// below.
				resultList.close();

				// A zero count means the page would be empty, so the list query is skipped and the
				// fresh empty list is returned.
				if (total.get() == 0) {
					checktotal = false;
				}
			}

			if (checktotal) {

				// Paging applies only to this list call, not to the count above. Example: offset
				// 20 and max 10 return rows 21 to 30 of the query's order.
				query.setFirstResult(offset);
				query.setMaxResults(max);
				resultObjects = query.list();

			}

			// If commit itself throws, the page already fetched into resultObjects is still
			// returned by the catch below; any earlier failure returns the initial empty list.
			session.getTransaction().commit();
		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return resultObjects;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return resultObjects;
		}
		return resultObjects;
	}

	/**
	 * Executes an HQL query with paging.
	 *
	 * @param hql    - HQL to be executed.
	 * @param offset - Starting index of results
	 * @param max    - Max results
	 * @param total  - Receives the total number of records when offset is 0
	 * @return Returns the list of results returned after executing the HQL query.
	 */

	public static List executeHQLQueryWithScroll(String hql, int offset, int max, final AtomicLong total) {
		// The current session is taken before the try; unlike the parameter overload, this one
		// applies no access-control rewrite to the HQL.
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		List resultObjects = new ArrayList();
		ScrollableResults resultList = null;
		LOGGER.debug("Getting openSession 32 ");

		boolean checktotal = true;
		try {
			session.beginTransaction();
			Query q = session.createQuery(hql);

			// Same count-then-page scheme as the parameter overload: the count runs only for
			// offset 0, and a zero count skips the paged query and returns an empty list.
			if (offset == 0) {
				resultList = q.scroll(ScrollMode.SCROLL_INSENSITIVE);
				resultList.last();
				total.set(resultList.getRowNumber() + 1);
				resultList.close();
				if (total.get() == 0) {
					checktotal = false;

				}
			}

			if (checktotal) {
				q.setFirstResult(offset);
				q.setMaxResults(max);
				resultObjects = q.list();

			}
			session.getTransaction().commit();

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return resultObjects;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return resultObjects;
		} finally {
			// Writes the close marker only; the current session is not closed here.
			LOGGER.debug("Close openSession 32 ");

		}
		return resultObjects;

	}

	/**
	 * Saves or updates an object on the given database.
	 *
	 * @param entity     - Entity object
	 * @param database
	 * @param entityname - Entity name
	 */
	public static void saveTableForClustering(Object entity, String database, String entityname) {
		// The entity name is passed first to saveOrUpdate, so the mapping is chosen by name on the
		// factory named by database.
		SessionFactory factory = HibernateUtil.getSessionFactory(database);
		Session session = factory.openSession();
		LOGGER.debug("Getting openSession 4 ");
		try {
			Transaction tx = session.beginTransaction();
			session.saveOrUpdate(entityname, entity);
			tx.commit();

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return;
		} finally {
			session.close();
			LOGGER.debug("Close openSession 4 ");
		}
	}

	/**
	 * Merges a list of objects on the given database.
	 *
	 * @param entity     - Entity objects
	 * @param database
	 * @param entityName - Entity name
	 */
	public static void saveTableForClustering(ArrayList<Object> entity, String database, String entityName) {
		SessionFactory factory = HibernateUtil.getSessionFactory(database);
		Session session = factory.openSession();
		LOGGER.debug("Getting openSession 4 ");
		try {
			Transaction tx = session.beginTransaction();
			// Every element is merged in one transaction with no intermediate flush, so the
			// session holds all merged copies until commit, and a failure on any element stops the
			// whole batch.
			for (int i = 0; i < entity.size(); i++) {
				Object o = entity.get(i);
				// merge copies each object's state onto an instance managed by the session; the
				// list elements themselves stay detached.
				session.merge(entityName, o);

			}
			tx.commit();

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			// Unlike the single-object overloads, this one rethrows after logging, so the caller
			// sees the failure.
			throw ex;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			// Rethrowing ex needs no throws clause: the try calls nothing that declares a checked
			// exception, so only unchecked exceptions can reach this catch.
			throw ex;
		} finally {
			session.close();
			LOGGER.debug("Close openSession 4 ");
		}
	}

	/**
	 * Merges an object.
	 *
	 * @param entity - Entity object
	 */
	public static void saveEditedTable(Object entity) {

		SessionFactory factory = HibernateUtil.getSessionFactory();
		Session session = factory.openSession();
		LOGGER.debug("Getting openSession 5 ");
		try {
			Transaction tx = session.beginTransaction();
			// merge returns the managed copy, which is discarded here; the caller's object is not
			// attached to any session afterwards.
			session.merge(entity);
			tx.commit();

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return;
		} finally {
			session.close();
			LOGGER.debug("Close openSession 5 ");
		}
	}

	/**
	 * Merges an object on the given database.
	 *
	 * @param entity
	 * @param database
	 */
	public static void saveEditedTableForClustering(Object entity, String database) {

		// Same merge as saveEditedTable on the factory named by database; failures are logged and
		// not reported to the caller.
		SessionFactory factory = HibernateUtil.getSessionFactory(database);
		Session session = factory.openSession();
		LOGGER.debug("Getting openSession 5 ");
		try {
			Transaction tx = session.beginTransaction();
			session.merge(entity);
			tx.commit();

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return;
		} finally {
			session.close();
			LOGGER.debug("Close openSession 5 ");
		}
	}

	/**
	 * Merges an object.
	 *
	 * @param entity - Entity name
	 * @param o      - Entity object
	 */

	public static void saveEditedTable(String entity, Object o) {
		// Delegates with a null database, which the three-argument overload passes straight to
		// HibernateUtil.getSessionFactory.
		saveEditedTable(entity, o, null);
	}

	/**
	 * Merges an object on the given database.
	 *
	 * @param entity   - Entity name
	 * @param o        - Entity object
	 * @param database
	 */
	public static void saveEditedTable(String entity, Object o, String database) {

		// The factory is looked up by the database name, which is null when reached from the
		// two-argument overload.
		SessionFactory factory = HibernateUtil.getSessionFactory(database);
		Session session = factory.openSession();
		LOGGER.debug("Getting openSession 6 ");
		try {
			Transaction tx = session.beginTransaction();
			// merge by entity name chooses the mapping by name instead of the object's class; the
			// managed copy it returns is discarded.
			session.merge(entity, o);
			tx.commit();

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return;
		} finally {

			session.close();
			LOGGER.debug("Close openSession 6 ");

		}
	}

	/**
	 * Delete an object
	 *
	 * @param entity - Entity object
	 */
	public static boolean delete(Object entity) {
		// The session is opened before the null check, so a null argument still costs an open and
		// a close.
		Session session = HibernateUtil.getSessionFactory().openSession();
		LOGGER.debug("Getting openSession 7 ");
		try {
			// A null entity counts as nothing to delete: no transaction is started and the method
			// returns true.
			if (entity != null) {
				Transaction tx = session.beginTransaction();
				// delete schedules removal of the row for the object's identifier; the DELETE runs
				// when commit flushes the session.
				session.delete(entity);
				tx.commit();
			}
			return true;

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return false;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return false;
		} finally {

			session.close();
			LOGGER.debug("Close openSession 7 ");
		}
	}

	/**
	 * Delete an object
	 *
	 * @param entity   - Entity object
	 * @param database
	 */
	public static boolean delete(Object entity, String database) {
		// Same null handling as the single-argument delete, on the factory named by database.
		Session session = HibernateUtil.getSessionFactory(database).openSession();
		LOGGER.debug("Getting openSession 7 ");
		try {
			if (entity != null) {
				Transaction tx = session.beginTransaction();
				session.delete(entity);
				tx.commit();
			}
			return true;

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return false;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return false;
		} finally {

			session.close();
			LOGGER.debug("Close openSession 7 ");
		}
	}

	/**
	 * Delete an object
	 *
	 * @param entityName - Entity name
	 * @param entity     - Entity object
	 */
	public static boolean delete(String entityName, Object entity) {
		Session session = null;
		LOGGER.debug("Getting openSession 8 ");
		session = HibernateUtil.getSessionFactory().openSession();
		try {
			if (entity != null) {
				Transaction tx = session.beginTransaction();
				// The entity name selects the mapping, for objects whose class is mapped under a
				// name other than its own.
				session.delete(entityName, entity);
				tx.commit();
			}
			return true;

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return false;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return false;
		} finally {

			session.close();
			LOGGER.debug("Close openSession 8 ");
		}
	}

	/**
	 * Saves or updates every element in one transaction on the named database, flushing and
	 * clearing the session periodically to bound its first-level cache, and rethrows any failure
	 * after logging.
	 */
	public static void saveTable(ArrayList<Object> os, String database) {
		SessionFactory factory = HibernateUtil.getSessionFactory(database);
		Session session = factory.openSession();
		LOGGER.debug("Getting openSession 9 ");
		try {
			Transaction tx = session.beginTransaction();
			for (int i = 0; i < os.size(); i++) {
				Object o = os.get(i);
				session.saveOrUpdate(o);
				// The test is true for i = 0, 50, 100 and so on, so the first flush comes right
				// after the first object and then after every further 50. Clearing detaches the
				// objects written so far.
				if (i % 50 == 0) {
					session.flush();
					session.clear();
				}
			}
			// Objects after the last periodic flush, for example indices 101 to 120 in a list of
			// 121, are written when commit flushes the session.
			tx.commit();

		}

		catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			// Rethrown after logging, so a failed batch reaches the caller; elements after the
			// failing one are not attempted.
			throw ex;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			throw ex;
		} finally {
			session.close();
			LOGGER.debug("Close openSession 9 ");
		}
	}

	/**
	 * Saves or updates a list of objects in batches.
	 *
	 * @param os - Objects to be saved
	 */
	public static void saveTable(ArrayList<Object> os) {
		// Same batching as the database overload, flushing and clearing after indices 0, 50, 100
		// and so on, on the factory HibernateUtil returns with no name.
		Session session = HibernateUtil.getSessionFactory().openSession();
		LOGGER.debug("Getting openSession 9 ");
		try {
			Transaction tx = session.beginTransaction();

			for (int i = 0; i < os.size(); i++) {
				Object o = os.get(i);
				session.saveOrUpdate(o);

				if (i % 50 == 0) {
					session.flush();
					session.clear();
				}
			}
			tx.commit();

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			throw ex;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			throw ex;
		} finally {
			session.close();
			LOGGER.debug("Close openSession 9 ");
		}
	}

	/**
	 * Saves list object records in batch
	 *
	 * @param os       - List of Objects to be saved
	 * @param database
	 */
	public static void saveList(List os, String database) {
		Session session = HibernateUtil.getSessionFactory(database).openSession();
		LOGGER.debug("Getting openSession 10 ");
		try {
			Transaction tx = session.beginTransaction();
			// The size is read once before the loop, so the list must not change length while it
			// runs.
			final int max = os.size();
			for (int i = 0; i < max; i++) {

				// merge returns a managed copy and leaves the caller's element detached, so
				// clearing the session below affects only the copies.
				session.merge(os.get(i));
				// With a stride of 500 the flush and clear run after indices 0, 500, 1000 and so
				// on.
				if (i % 500 == 0) {
					session.flush();
					session.clear();
				}
			}
			// A final flush and clear write whatever followed the last periodic flush before the
			// commit.
			session.flush();
			session.clear();
			tx.commit();

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			throw ex;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			throw ex;
		} finally {
			session.close();
			LOGGER.debug("Close openSession 10 ");
		}
	}

	/**
	 * Merges every element on the no-name factory in one transaction, flushing and clearing after
	 * indices 0, 500, 1000 and so on plus once at the end, and rethrows any failure after logging.
	 */
	public static void saveList(List os) {
		Session session = HibernateUtil.getSessionFactory().openSession();
		LOGGER.debug("Getting openSession 10 ");
		try {
			Transaction tx = session.beginTransaction();
			final int max = os.size();
			for (int i = 0; i < max; i++) {

				session.merge(os.get(i));
				if (i % 500 == 0) {
					session.flush();
					session.clear();
				}
			}
			session.flush();
			session.clear();
			tx.commit();

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			throw ex;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			throw ex;
		} finally {
			session.close();
			LOGGER.debug("Close openSession 10 ");
		}
	}

	/**
	 * Saves list object records in batch
	 *
	 * @param os         - Records to be saved
	 * @param entityName - Entity name to be saved.
	 */
	public static void saveListWithEntity(List os, String entityName) {
		Session session = HibernateUtil.getSessionFactory().openSession();
		LOGGER.debug("Getting openSession 10 ");
		try {
			Transaction tx = session.beginTransaction();
			final int max = os.size();
			for (int i = 0; i < max; i++) {

				// Every element is merged under the same entity name, so all of them must fit that
				// one mapping.
				session.merge(entityName, os.get(i));
				if (i % 500 == 0) {
					session.flush();
					session.clear();
				}
			}
			session.flush();
			session.clear();
			tx.commit();

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			throw ex;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			throw ex;
		} finally {
			session.close();
			LOGGER.debug("Close openSession 10 ");
		}
	}
	
	

	/**
	 * Saves list object records in batch
	 *
	 * @param os - Objects to be saved
	 */
	public static void saveTableArray(List<Object> os) {
		Session session = HibernateUtil.getSessionFactory().openSession();
		LOGGER.debug("Getting openSession 11 ");
		try {
			Transaction tx = session.beginTransaction();
			final int max = os.size();
			for (int i = 0; i < max; i++) {

				// Same merge, periodic flush and final flush as saveList(List), for a typed list
				// of objects.
				session.merge(os.get(i));
				if (i % 500 == 0) {
					session.flush();
					session.clear();
				}
			}
			session.flush();
			session.clear();
			tx.commit();

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			throw ex;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			throw ex;
		} finally {
			session.close();
			LOGGER.debug("Close openSession 11 ");
		}
	}

	
	/**
	 * Saves list object records in batch
	 *
	 * @param os - Objects to be saved
	 */
	public static void saveTableArrayForUsers(List<Object> os) {
		Session session = HibernateUtil.getSessionFactory().openSession();
		LOGGER.debug("Getting openSession 11 ");
		try {
			Transaction tx = session.beginTransaction();
			final int max = os.size();
			for (int i = 0; i < max; i++) {
				// saveOrUpdate attaches the caller's own objects, unlike merge; after each clear
				// those objects are detached again, so later changes to them are not tracked.
				session.saveOrUpdate(os.get(i));
				if (i % 500 == 0) {
					session.flush();
					session.clear();
				}
			}
			session.flush();
			session.clear();
			tx.commit();

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			throw ex;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			throw ex;
		} finally {
			session.close();
			LOGGER.debug("Close openSession 11 ");
		}
	}
	
	/**
	 * Saves list object records in batch
	 *
	 * @param os - Resource Objects to be saved
	 */
	public static void saveTableArrayForResources(List<Object> os) {
		Session session = HibernateUtil.getSessionFactory().openSession();
		LOGGER.debug("Getting openSession 11 ");
		try {
			Transaction tx = session.beginTransaction();
			final int max = os.size();
			for (int i = 0; i < max; i++) {
				// Same saveOrUpdate batch as saveTableArrayForUsers, flushing and clearing after
				// indices 0, 500, 1000 and so on.
				session.saveOrUpdate(os.get(i));
				if (i % 500 == 0) {
					session.flush();
					session.clear();
				}
			}
			session.flush();
			session.clear();
			tx.commit();

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			throw ex;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			throw ex;
		} finally {
			session.close();
			LOGGER.debug("Close openSession 11 ");
		}
	}
	
	/**
	 * Saves list object records in batch
	 *
	 * @param os - Users Objects to be saved
	 */
	public static synchronized void saveTableArrayFromFileUsers(List<Object> os) {
		// The method is static synchronized, so concurrent callers run this batch one at a time on
		// the DbUtil class lock; it is the only synchronized method here, so other methods are not
		// held back by it.
		Session session = HibernateUtil.getSessionFactory().openSession();
		LOGGER.debug("Getting openSession 11 ");
		try {
			Transaction tx = session.beginTransaction();
			final int max = os.size();
			for (int i = 0; i < max; i++) {
				session.saveOrUpdate(os.get(i));
				if (i % 500 == 0) {
					session.flush();
					session.clear();
				}
			}
			session.flush();
			session.clear();
			tx.commit();

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			throw ex;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			throw ex;
		} finally {
			session.close();
			LOGGER.debug("Close openSession 11 ");
		}
	}
	
	/**
	 * Saves list object records in batch
	 *
	 * @param entity - Entity name to be saved.
	 * @param os     - Objects to be saved
	 */
	public static void saveTableArray(String entity, List<Object> os) {
		Session session = HibernateUtil.getSessionFactory().openSession();
		LOGGER.debug("Getting openSession 12 ");
		try {
			Transaction tx = session.beginTransaction();
			final int max = os.size();
			for (int i = 0; i < max; i++) {

				// Each element is merged under the given entity name, with the same 500-element
				// flush stride and final flush as the unnamed version.
				session.merge(entity, os.get(i));
				if (i % 500 == 0) {
					session.flush();
					session.clear();
				}
			}
			session.flush();
			session.clear();
			tx.commit();

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			throw ex;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			throw ex;
		} finally {
			session.close();
			LOGGER.debug("Close openSession 12 ");
		}
	}

	/**
	 * Saves list object records in batch
	 *
	 * @param entity   - Entity name to be saved.
	 * @param os       - Objects to be saved
	 * @param database - Database name
	 */
	public static void saveTableArray(String entity, List<Object> os, String database) {
		// Same as the two-argument saveTableArray with an entity name, but the factory is looked
		// up by database name.
		SessionFactory factory = HibernateUtil.getSessionFactory(database);
		Session session = factory.openSession();
		LOGGER.debug("Getting openSession 12 ");
		try {
			Transaction tx = session.beginTransaction();
			final int max = os.size();
			for (int i = 0; i < max; i++) {

				session.merge(entity, os.get(i));
				if (i % 500 == 0) {
					session.flush();
					session.clear();
				}
			}
			session.flush();
			session.clear();
			tx.commit();

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			throw ex;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			throw ex;
		} finally {
			session.close();
			LOGGER.debug("Close openSession 12 ");
		}
	}

	/**
	 * Persists every element in one transaction, flushing and clearing after indices 0, 500, 1000
	 * and so on plus once at the end, and rethrows any failure after logging.
	 */
	public static void insertTableArray(List<Object> os) {
		Session session = HibernateUtil.getSessionFactory().openSession();
		LOGGER.debug("Getting openSession 13 ");
		try {
			Transaction tx = session.beginTransaction();
			final int max = os.size();
			for (int i = 0; i < max; i++) {

				// persist makes the element itself managed and schedules its insert; it does not
				// return the id. An element that Hibernate sees as detached is rejected by persist
				// and ends the batch.
				session.persist(os.get(i));
				if (i % 500 == 0) {
					session.flush();
					session.clear();
				}
			}
			session.flush();
			session.clear();
			tx.commit();

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			throw ex;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			throw ex;
		} finally {
			session.close();
			LOGGER.debug("Close openSession 13 ");
		}
	}

	/**
	 * Merges a list of objects on the given database.
	 *
	 * @param os       - Objects to be saved
	 * @param database
	 */
	public static void saveTableArray(List<Object> os, String database) {
		SessionFactory factory = HibernateUtil.getSessionFactory(database);
		Session session = factory.openSession();
		LOGGER.debug("Getting openSession 14 ");
		try {
			Transaction tx = session.beginTransaction();
			final int max = os.size();
			// No periodic flush here: every merged copy stays in the session until the single
			// flush below, so memory use grows with the list size.
			for (int i = 0; i < max; i++) {
				session.merge(os.get(i));
			}
			session.flush();
			tx.commit();

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			throw ex;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			throw ex;
		} finally {
			session.close();
			LOGGER.debug("Close openSession 14 ");
		}
	}
	
	/**
	 * Saves or updates a list of objects on the given database.
	 *
	 * @param os       - Objects to be saved
	 * @param database
	 */
	public static void saveTableArraySaveUpdate(List<Object> os, String database) {
		SessionFactory factory = HibernateUtil.getSessionFactory(database);
		Session session = factory.openSession();
		LOGGER.debug("Getting openSession 14 ");
		try {
			Transaction tx = session.beginTransaction();
			final int max = os.size();
			for (int i = 0; i < max; i++) {
				// saveOrUpdate attaches each caller object; the whole list is flushed once before
				// the commit.
				session.saveOrUpdate(os.get(i));
			}
			session.flush();
			tx.commit();

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			throw ex;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			throw ex;
		} finally {
			session.close();
			LOGGER.debug("Close openSession 14 ");
		}
	}

	/**
	 * Passes a null database to the three-argument overload, leaving the factory choice to
	 * HibernateUtil.getSessionFactory(null).
	 */
	public static void saveTableList(List list, int batchSize) {
		saveTableList(list, batchSize, null);
	}

	/**
	 * Saves or updates each element in one transaction, flushing and clearing on a caller-chosen
	 * stride, and rethrows any failure after logging.
	 */
	public static void saveTableList(List list, int batchSize, String database) {
		Session session = HibernateUtil.getSessionFactory(database).openSession();
		LOGGER.debug("Getting openSession 15 ");
		try {
			Transaction tx = session.beginTransaction();
			final int max = list.size();
			for (int i = 0; i < max; i++) {
				session.saveOrUpdate(list.get(i));
				// batchSize must not be zero: i % 0 throws ArithmeticException on the first
				// element. Flushes run at i = 0 and then every batchSize, for example 0, 100, 200
				// for a size of 100; a size of 1 flushes after every element.
				if (i % batchSize == 0) {
					session.flush();
					session.clear();
				}
			}
			// There is no final flush; elements after the last periodic flush are written when
			// commit flushes the session.
			tx.commit();

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			throw ex;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			throw ex;
		} finally {
			session.close();
			LOGGER.debug("Close openSession 15 ");
		}
	}

	/**
	 * Merges and Saves list object records in batch
	 *
	 * @param list      - List of records to be saved.
	 * @param batchSize - Batch size
	 */
	public static void mergeAndSaveTableList(List list, int batchSize) {
		Session session = HibernateUtil.getSessionFactory().openSession();
		LOGGER.debug("Getting openSession 16 ");
		try {
			Transaction tx = session.beginTransaction();
			final int max = list.size();
			for (int i = 0; i < max; i++) {
				// merge instead of saveOrUpdate, so the caller's elements are never attached; the
				// same stride rule applies, and a zero batchSize throws ArithmeticException.
				session.merge(list.get(i));
				if (i % batchSize == 0) {
					session.flush();
					session.clear();
				}
			}
			tx.commit();

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			throw ex;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			throw ex;
		} finally {
			session.close();
			LOGGER.debug("Close openSession 16 ");
		}
	}

	/**
	 * Save list to a given entity in batch.
	 *
	 * @param entity    - Entity name to be saved.
	 * @param list      - List of records to be saved.
	 * @param batchSize - Batch Size
	 */
	public static void saveTableList(String entity, List list, int batchSize) {
		// Delegates with a null database to the four-argument overload.
		saveTableList(entity, list, batchSize, null);
	}

	/**
	 * Save list to a given entity in batch.
	 *
	 * @param entity    - Entity name to be saved.
	 * @param list      - List of records to be saved.
	 * @param batchSize - Batch Size
	 * @param database
	 */
	public static void saveTableList(String entity, List list, int batchSize, String database) {
		Session session = HibernateUtil.getSessionFactory(database).openSession();
		LOGGER.debug("Getting openSession 17 ");
		try {
			Transaction tx = session.beginTransaction();
			final int max = list.size();
			for (int i = 0; i < max; i++) {
				// Each element is saved or updated under the given entity name; batchSize follows
				// the same stride rule as the unnamed version, and zero throws
				// ArithmeticException.
				session.saveOrUpdate(entity, list.get(i));
				if (i % batchSize == 0) {
					session.flush();
					session.clear();
				}
			}
			tx.commit();

		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			throw ex;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			throw ex;
		} finally {
			session.close();
			LOGGER.debug("Close openSession 17 ");
		}
	}

	/**
	 * Executes an HQL update query.
	 *
	 * @param hql
	 * @return Number of affected rows
	 */
	public static int executeHQLUpdate(String hql) {
		int rowCount;
		Session session;
		LOGGER.debug("Getting current session 2 ");
		// No try here: a failure in the lookup, in executeUpdate or in commit propagates to the
		// caller.
		session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		// executeUpdate returns the number of rows the bulk statement touched; bulk HQL bypasses
		// the session's loaded entities, so objects already in memory are not refreshed.
		rowCount = session.createQuery(hql).executeUpdate();
		session.getTransaction().commit();
		LOGGER.debug("Getting current session 2 EXIT ");
		return rowCount;
	}

	/**
	 * Executes an HQL update query.
	 *
	 * @param hql      - HQL to be executed
	 * @param database
	 * @return Number of affected rows
	 */
	public static int executeHQLUpdate(String hql, String database) {
		int rowCount;
		Session session;
		LOGGER.debug("Getting current session 1 ");
		session = HibernateUtil.getSessionFactory(database).getCurrentSession();
		Transaction transaction = session.beginTransaction();
		Query query = session.createQuery(hql);
		rowCount = query.executeUpdate();
		// The explicit flush before commit writes any changes still pending in the current session
		// along with the bulk update.
		session.flush();
		transaction.commit();
		LOGGER.debug("Getting current session 1 EXIT");
		return rowCount;
	}

	/**
	 * Get HQL results.
	 *
	 * @param hql        - HQL to be executed.
	 * @param parameters - Parameters to be set for the HQL
	 * @param isUpdate   - To be true for updatable HQL
	 * @return Returns the HQL results.
	 */
	public static List executeHQLQuery(String hql, Map<String, Object> parameters, boolean isUpdate) {

		Session session = null;

		// The current session is used and not closed here; the transaction begun below is
		// committed only on success.
		session = HibernateUtil.getSessionFactory().getCurrentSession();

		List resultObjects = new ArrayList();

		try {
			session.beginTransaction();

			Query query = session.createQuery(hql);

			// Binding follows the same type dispatch as executeHQLQueryWithScroll: Timestamp
			// before Date, arrays and Lists as collection parameters, any other class and null
			// skipped.
			for (String key : parameters.keySet()) {
				Object value = parameters.get(key);
				if (value instanceof String) {
					query.setString(key, (String) value);
				} else if (value instanceof Integer) {
					query.setInteger(key, (Integer) value);
				} else if (value instanceof Double) {
					query.setDouble(key, (Double) value);
				} else if (value instanceof Boolean) {
					query.setBoolean(key, (Boolean) value);
				} else if (value instanceof Timestamp) {
					query.setTimestamp(key, new Date(((Timestamp) value).getTime()));
				} else if (value instanceof Date) {
					query.setDate(key, (Date) value);
				} else if (value instanceof Float) {
					query.setFloat(key, (Float) value);
				} else if (value instanceof Long) {
					query.setLong(key, (Long) value);
				} else if (value instanceof Object[]) {
					query.setParameterList(key, (Object[]) value);
				} else if (value instanceof List) {
					query.setParameterList(key, (List) value);

				}
			}

			// For an update the affected-row count becomes the single element of a new list, for
			// example 3 rows gives [3]; for a select the query's own result list is returned.
			if (isUpdate) {
				final int count = query.executeUpdate();
				// The double-brace form makes an anonymous ArrayList subclass whose initializer
				// adds the count; count is final so the initializer can capture it.
				resultObjects = new ArrayList() {
					{
						this.add(count);
					}
				};
			} else {
				resultObjects = query.list();
			}

			session.getTransaction().commit();
		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return resultObjects;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return resultObjects;
		}
		return resultObjects;
	}

	/**
	 * Get HQL results on the given database.
	 *
	 * @param hql        - HQL to be executed.
	 * @param parameters - Parameters to be set for the HQL
	 * @param isUpdate   - To be true for updatable HQL
	 * @param database
	 * @return Returns the HQL results.
	 */
	public static List executeHQLQuery(String hql, Map<String, Object> parameters, boolean isUpdate, String database) {
		Session session = null;
		session = HibernateUtil.getSessionFactory(database).getCurrentSession();
		List resultObjects = new ArrayList();
		try {
			session.beginTransaction();

			Query query = session.createQuery(hql);

			// This overload has no Timestamp branch, so a Timestamp falls into the Date case and
			// is bound with setDate.
			for (String key : parameters.keySet()) {
				Object value = parameters.get(key);
				if (value instanceof String) {
					query.setString(key, (String) value);
				} else if (value instanceof Integer) {
					query.setInteger(key, (Integer) value);
				} else if (value instanceof Double) {
					query.setDouble(key, (Double) value);
				} else if (value instanceof Boolean) {
					query.setBoolean(key, (Boolean) value);
				} else if (value instanceof Date) {
					query.setDate(key, (Date) value);
				} else if (value instanceof Float) {
					query.setFloat(key, (Float) value);
				} else if (value instanceof Long) {
					query.setLong(key, (Long) value);
				} else if (value instanceof Object[]) {
					query.setParameterList(key, (Object[]) value);
				} else if (value instanceof List) {
					query.setParameterList(key, (List) value);

				}
			}
			if (isUpdate) {
				final int count = query.executeUpdate();
				resultObjects = new ArrayList() {
					{
						this.add(count);
					}
				};
			} else {
				resultObjects = query.list();
			}
			session.getTransaction().commit();
		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return resultObjects;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return resultObjects;
		}
		return resultObjects;
	}

	/**
	 * Get Results for HQL.
	 *
	 * @param hql             - HQL to be executed.
	 * @param parameters      - Parameters to be set for the query.
	 * @param isUpdate        - To be True for updatable query
	 * @param onCluster       - True for cluster based access.
	 * @param resourceGroupId
	 * @return Returns the list containing the query results.
	 */
	public static List executeHQLQuery(String hql, Map<String, Object> parameters, boolean isUpdate, boolean onCluster,
			Long resourceGroupId) {
		// Target database: "clustered" when onCluster is set, otherwise null; the cluster lookup
		// below can replace either. Example: onCluster false and a group id mapped to a cluster
		// named nodeA gives nodeA; with no mapping the null stays.
		String database = onCluster ? "clustered" : null;
		// Any non-null id is looked up here, including 0 and negative values, but only when
		// clustering is enabled.
		if (resourceGroupId != null && ClusterUtil.isClusteringEnabled()) {
			Clustermaster cm = ClusterUtil.getClusterForResourceGroupId(resourceGroupId);
			if (cm != null) {
				database = cm.getName();
			} else {
				// A missing mapping only logs a warning; the query still runs on the database
				// chosen from onCluster.
				LOGGER.warn("No node information available for resource group Id:" + resourceGroupId);
			}
		}
		Session session = null;
		// No try in this overload: exceptions from the factory lookup, binding, execution or
		// commit all propagate to the caller.
		session = HibernateUtil.getSessionFactory(database).getCurrentSession();
		session.beginTransaction();
		Query query = session.createQuery(hql);

		// Binding has neither a Timestamp nor a List branch: Timestamps go through setDate and
		// List values are skipped, leaving their parameter unbound.
		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value instanceof String) {
				query.setString(key, (String) value);
			} else if (value instanceof Integer) {
				query.setInteger(key, (Integer) value);
			} else if (value instanceof Double) {
				query.setDouble(key, (Double) value);
			} else if (value instanceof Boolean) {
				query.setBoolean(key, (Boolean) value);
			} else if (value instanceof Date) {
				query.setDate(key, (Date) value);
			} else if (value instanceof Float) {
				query.setFloat(key, (Float) value);
			} else if (value instanceof Long) {
				query.setLong(key, (Long) value);
			} else if (value instanceof Object[]) {
				query.setParameterList(key, (Object[]) value);
			}
		}
		List resultObjects;
		if (isUpdate) {
			final int count = query.executeUpdate();
			resultObjects = new ArrayList() {
				{
					this.add(count);
				}
			};
		} else {
			resultObjects = query.list();
		}

		session.getTransaction().commit();

		return resultObjects;

	}

	/**
	 * Get HQL Results.
	 *
	 * @param hql        - HQL to be executed.
	 * @param parameters - Parameters to be set.
	 * @param isUpdate   - To be true for updatable query.
	 * @param offset     - Starting index of results
	 * @param max        - Max results
	 * @return Returns the list containing the query results.
	 */
	public static List executeHQLQuery(String hql, Map<String, Object> parameters, boolean isUpdate, int offset,
			int max) {
		// A negative offset is clamped to 0; max is passed through as given.
		if (offset < 0) {
			offset = 0;
		}
		Session session = null;
		session = HibernateUtil.getSessionFactory().getCurrentSession();
		LOGGER.debug("Getting openSession 21 ");
		session.beginTransaction();
		Query query = session.createQuery(hql);

		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value instanceof String) {
				query.setString(key, (String) value);
			} else if (value instanceof Integer) {
				query.setInteger(key, (Integer) value);
			} else if (value instanceof Double) {
				query.setDouble(key, (Double) value);
			} else if (value instanceof Boolean) {
				query.setBoolean(key, (Boolean) value);
			} else if (value instanceof Date) {
				query.setDate(key, (Date) value);
			} else if (value instanceof Float) {
				query.setFloat(key, (Float) value);
			} else if (value instanceof Long) {
				query.setLong(key, (Long) value);
			} else if (value instanceof Object[]) {
				query.setParameterList(key, (Object[]) value);
			} else if (value instanceof List) {
				query.setParameterList(key, (List) value);
			}
		}
		List resultObjects;
		if (isUpdate) {
			final int count = query.executeUpdate();
			resultObjects = new ArrayList() {
				{
					this.add(count);
				}
			};
		} else {
			// Paging applies only to selects; an update ignores offset and max. Example: offset 40
			// and max 20 fetch rows 41 to 60.
			query.setFirstResult(offset);
			query.setMaxResults(max);
			resultObjects = query.list();

		}

		session.getTransaction().commit();
		LOGGER.debug("Closing openSession 21 ");
		return resultObjects;

	}

	/**
	 * Get HQL Results.
	 *
	 * @param hql        - HQL to be executed.
	 * @param parameters - Parameters to be set.
	 * @param isUpdate   - To be true for updatable query.
	 * @param offset     - Starting index of results
	 * @param max        - Max results
	 * @param database
	 * @return Returns the list containing the query results.
	 */
	public static List executeHQLQuery(String hql, Map<String, Object> parameters, boolean isUpdate, int offset, int max,
			String database) {
		if (offset < 0) {
			offset = 0;
		}
		Session session = null;
		session = HibernateUtil.getSessionFactory(database).getCurrentSession();
		LOGGER.debug("Getting openSession 22 ");
		session.beginTransaction();
		Query query = session.createQuery(hql);

		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value instanceof String) {
				query.setString(key, (String) value);
			} else if (value instanceof Integer) {
				query.setInteger(key, (Integer) value);
			} else if (value instanceof Double) {
				query.setDouble(key, (Double) value);
			} else if (value instanceof Boolean) {
				query.setBoolean(key, (Boolean) value);
			} else if (value instanceof Timestamp) {
				// Here the Timestamp is passed to setTimestamp as is, not copied into a plain Date
				// as in the no-database overload.
				query.setTimestamp(key, (Date) value);
			} else if (value instanceof Date) {
				query.setDate(key, (Date) value);
			} else if (value instanceof Float) {
				query.setFloat(key, (Float) value);
			} else if (value instanceof Long) {
				query.setLong(key, (Long) value);
			} else if (value instanceof Object[]) {
				// No List branch in this overload: List values are skipped and their parameter
				// stays unbound.
				query.setParameterList(key, (Object[]) value);
			}
		}
		List resultObjects;
		if (isUpdate) {
			final int count = query.executeUpdate();
			resultObjects = new ArrayList() {
				{
					this.add(count);
				}
			};
		} else {
			query.setFirstResult(offset);
			query.setMaxResults(max);
			resultObjects = query.list();
		}

		session.getTransaction().commit();
		LOGGER.debug("Closing openSession 22 ");
		return resultObjects;

	}

	/**
	 * Get HQL Results.
	 *
	 * @param hql             - HQL to be executed.
	 * @param parameters      - Parameters to be set.
	 * @param isUpdate        - To be true for updatable query.
	 * @param offset          - Starting index of results
	 * @param max             - Max results
	 * @param onCluster       - True for cluster based access.
	 * @param resourceGroupId
	 * @return Returns the list containing the query results.
	 */
	public static List executeHQLQuery(String hql, Map<String, Object> parameters, boolean isUpdate, int offset, int max,
			boolean onCluster, Long resourceGroupId) {
		if (offset < 0) {
			offset = 0;
		}
		String database = onCluster ? "clustered" : null;
		// Same resolution as the unpaged cluster overload: any non-null id is looked up when
		// clustering is enabled, and a missing mapping only warns.
		if (resourceGroupId != null && ClusterUtil.isClusteringEnabled()) {
			Clustermaster cm = ClusterUtil.getClusterForResourceGroupId(resourceGroupId);
			if (cm != null) {
				database = cm.getName();
			} else {
				LOGGER.warn("No node information available for resource group Id:" + resourceGroupId);
			}
		}
		Session session = null;
		session = HibernateUtil.getSessionFactory(database).getCurrentSession();
		LOGGER.debug("Getting openSession 23 ");
		session.beginTransaction();
		Query query = session.createQuery(hql);

		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value instanceof String) {
				query.setString(key, (String) value);
			} else if (value instanceof Integer) {
				query.setInteger(key, (Integer) value);
			} else if (value instanceof Double) {
				query.setDouble(key, (Double) value);
			} else if (value instanceof Boolean) {
				query.setBoolean(key, (Boolean) value);
			} else if (value instanceof Timestamp) {
				query.setTimestamp(key, (Date) value);
			} else if (value instanceof Date) {
				query.setDate(key, (Date) value);
			} else if (value instanceof Float) {
				query.setFloat(key, (Float) value);
			} else if (value instanceof Long) {
				query.setLong(key, (Long) value);
			} else if (value instanceof Object[]) {
				query.setParameterList(key, (Object[]) value);
			}

		}
		List resultObjects;
		if (isUpdate) {
			final int count = query.executeUpdate();
			resultObjects = new ArrayList() {
				{
					this.add(count);
				}
			};
		} else {
			query.setFirstResult(offset);
			query.setMaxResults(max);
			resultObjects = query.list();
		}
		session.getTransaction().commit();
		LOGGER.debug("Close openSession 23 ");
		return resultObjects;
	}

	/**
	 * Executes HQL query
	 *
	 * @param hql
	 * @return Returns the list containing the query results.
	 */
	public static List executeHQLQuery(String hql) {

		Session session = null;

		session = HibernateUtil.getSessionFactory().getCurrentSession();

		List resultList = new ArrayList();
		// The full HQL text is written to the debug log before it runs.
		LOGGER.debug("Getting openSession 24 " + hql);
		try {
			session.beginTransaction();

			Query q = session.createQuery(hql);

			// On failure the empty list created above is returned, which looks the same as no
			// matching rows.
			resultList = q.list();
			session.getTransaction().commit();
		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return resultList;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return resultList;
		} finally {
			LOGGER.debug("Close openSession 24 ");

		}
		return resultList;

	}

	/**
	 * Executes HQL query on the given node
	 *
	 * @param hql
	 * @param node
	 * @return Returns the list containing the query results.
	 */
	public static List executeHQLQueryOnNode(String hql, String node) {

		Session session = null;

		// The node string is used directly as the database name for the factory lookup.
		session = HibernateUtil.getSessionFactory(node).getCurrentSession();
		List resultList = new ArrayList();
		LOGGER.debug("Getting openSession 24a " + hql);
		try {
			session.beginTransaction();

			Query q = session.createQuery(hql);

			resultList = q.list();
			session.getTransaction().commit();
		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return resultList;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return resultList;
		} finally {
			LOGGER.debug("Close openSession 24a ");

		}
		return resultList;

	}

	/**
	 * Executes HQL query
	 *
	 * @param hql
	 * @return Returns the list of maps containing the query results.
	 */
	public static List executeHQLQueryResultMap(String hql) {

		Session session = null;

		session = HibernateUtil.getSessionFactory().getCurrentSession();

		List resultList = new ArrayList();
		LOGGER.debug("Getting openSession 26 ");
		try {
			session.beginTransaction();

			Query q = session.createQuery(hql);
			// ALIAS_TO_ENTITY_MAP turns each row into a Map keyed by the select aliases, so the
			// HQL must alias its select items; select u.id as id gives maps with the key id.
			q.setResultTransformer(Criteria.ALIAS_TO_ENTITY_MAP);
			resultList = q.list();

			session.getTransaction().commit();
		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return resultList;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return resultList;
		} finally {
			LOGGER.debug("Close openSession 26 ");

		}
		return resultList;

	}

	/**
	 * Executes HQL query
	 *
	 * @param hql
	 * @param maxResults
	 * @return Returns the list containing the query results.
	 */
	public static List executeHQLQuery(String hql, int maxResults) {

		Session session = null;
		session = HibernateUtil.getSessionFactory().getCurrentSession();

		List resultList = new ArrayList();
		LOGGER.debug("Getting openSession 27");
		try {
			session.beginTransaction();
			Query q = session.createQuery(hql);
			// Caps the number of rows without an offset, so results start at the first row.
			q.setMaxResults(maxResults);
			resultList = q.list();
			session.getTransaction().commit();
		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return resultList;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return resultList;
		} finally {
			LOGGER.debug("Close openSession 27 ");
		}
		return resultList;

	}

	/**
	 * Executes HQL query
	 *
	 * @param hql
	 * @param database
	 * @return Returns the list containing the query results.
	 */
	public static List executeHQLQuery(String hql, String database) {

		Session session = null;

		// The factory is chosen by database name; any failure returns the empty list, as in the
		// no-name version.
		session = HibernateUtil.getSessionFactory(database).getCurrentSession();

		List resultList = new ArrayList();
		LOGGER.debug("Getting openSession 28 ");
		try {
			session.beginTransaction();
			Query q = session.createQuery(hql);
			resultList = q.list();
			session.getTransaction().commit();
		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return resultList;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return resultList;
		} finally {
			LOGGER.debug("Close openSession 28 ");
		}
		return resultList;

	}

	/**
	 * Executes HQL query
	 *
	 * @param hql
	 * @param onCluster
	 * @param resourceGroupId
	 * @return Returns the list containing the query results.
	 */
	public static List executeHQLQuery(String hql, boolean onCluster, Long resourceGroupId) {

		String database = onCluster ? "clustered" : null;
		// Any non-null id is looked up when clustering is enabled; a missing mapping only warns
		// and the fallback from onCluster is kept.
		if (resourceGroupId != null && ClusterUtil.isClusteringEnabled()) {
			Clustermaster cm = ClusterUtil.getClusterForResourceGroupId(resourceGroupId);
			if (cm != null) {
				database = cm.getName();
			} else {
				LOGGER.warn("No node information available for resource group Id:" + resourceGroupId);
			}
		}
		Session session = null;
		session = HibernateUtil.getSessionFactory(database).getCurrentSession();
		List resultList = new ArrayList();
		LOGGER.debug("Getting openSession 29 ");
		try {
			session.beginTransaction();
			Query q = session.createQuery(hql);
			resultList = q.list();
			session.getTransaction().commit();
		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return resultList;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return resultList;
		} finally {
			LOGGER.debug("Close openSession 29 ");
		}
		return resultList;

	}

	/**
	 * Executes HQL query
	 *
	 * @param hql
	 * @param onCluster
	 * @param resourceGroupId
	 * @return Returns the list containing the query results.
	 */
	public static List executeHQLQueryByResourceGroup(String hql, boolean onCluster, Long resourceGroupId) {

		// Resolves the database as executeHQLQuery(hql, onCluster, resourceGroupId) does and runs
		// the same unfiltered query with the same failure handling.
		String database = onCluster ? "clustered" : null;
		if (resourceGroupId != null && ClusterUtil.isClusteringEnabled()) {
			Clustermaster cm = ClusterUtil.getClusterForResourceGroupId(resourceGroupId);
			if (cm != null) {
				database = cm.getName();
			} else {
				LOGGER.warn("No node information available for resource group Id:" + resourceGroupId);
			}
		}
		Session session = null;
		session = HibernateUtil.getSessionFactory(database).getCurrentSession();
		List resultList = new ArrayList();
		LOGGER.debug("Getting openSession 30 ");
		try {
			session.beginTransaction();
			Query q = session.createQuery(hql);
			resultList = q.list();
			session.getTransaction().commit();
		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return resultList;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return resultList;
		} finally {
			LOGGER.debug("Close openSession 30 ");
		}
		return resultList;

	}

	/**
	 * Executes HQL query
	 *
	 * @param hql
	 * @param firstResult
	 * @param MaxResult
	 * @return Returns the list containing the query results.
	 */
	public static List executeHQLQuery(String hql, int firstResult, int MaxResult) {

		// Delegates with a null database name.
		return executeHQLQuery(hql, firstResult, MaxResult, null);
	}

	/**
	 * Executes HQL query
	 *
	 * @param hql
	 * @param firstResult
	 * @param MaxResult
	 * @param database
	 * @return Returns the list containing the query results.
	 */
	public static List executeHQLQuery(String hql, int firstResult, int MaxResult, String database) {

		Session session = null;
		session = HibernateUtil.getSessionFactory(database).getCurrentSession();
		List resultList = new ArrayList();
		LOGGER.debug("Getting openSession 32 ");
		try {
			session.beginTransaction();
			Query q = session.createQuery(hql);
			// Unlike the parameter overloads, a negative firstResult is not clamped here; both
			// values go to Hibernate as given.
			q.setFirstResult(firstResult);
			q.setMaxResults(MaxResult);
			resultList = q.list();
			session.getTransaction().commit();
		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return resultList;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return resultList;
		} finally {
			LOGGER.debug("Close openSession 32 ");
		}
		return resultList;

	}

	/**
	 * Executes HQL query
	 *
	 * @param hql
	 * @param firstResult
	 * @param MaxResult
	 * @param onCluster
	 * @param resourceGroupId
	 * @return Returns the list containing the query results.
	 */
	public static List executeHQLQuery(String hql, int firstResult, int MaxResult, boolean onCluster,
			Long resourceGroupId) {
		String database = onCluster ? "clustered" : null;
		// This variant requires a positive id: null, 0 and negative ids skip the lookup and keep
		// the database chosen from onCluster.
		if (resourceGroupId != null && resourceGroupId > 0L && ClusterUtil.isClusteringEnabled()) {
			Clustermaster cm = ClusterUtil.getClusterForResourceGroupId(resourceGroupId);
			if (cm != null) {
				database = cm.getName();
			} else {
				LOGGER.warn("No node information available for resource group Id:" + resourceGroupId);
			}
		}
		Session session = null;

		session = HibernateUtil.getSessionFactory(database).getCurrentSession();

		List resultList = new ArrayList();
		LOGGER.debug("Getting openSession 33 ");
		try {
			session.beginTransaction();
			Query q = session.createQuery(hql);
			q.setFirstResult(firstResult);
			q.setMaxResults(MaxResult);
			resultList = q.list();
			session.getTransaction().commit();
		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return resultList;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return resultList;
		} finally {
			LOGGER.debug("Close openSession 33 ");
		}
		return resultList;
	}

	/**
	 * @param columnNames
	 * @param tablename
	 * @return
	 */
	public static List executeHQLQueryOnSelectColumns(String[] columnNames, String tablename) {

		Session session = null;

		session = HibernateUtil.getSessionFactory().getCurrentSession();

		List result = new ArrayList();

		LOGGER.debug("Getting openSession 34 ");
		try {
			session.beginTransaction();

			// The statement is native SQL. The table name is concatenated into the text as given,
			// and only the columns named through addScalar are returned.
			SQLQuery query = session.createSQLQuery("Select * from " + tablename);
			for (int i = 0; i < columnNames.length; i++) {

				// Each listed column is read as a String whatever its SQL type; with several
				// columns each row is an Object[] in columnNames order.
				Type type = new StringType();
				query.addScalar(columnNames[i], type);
			}

			// On any failure the empty list from above is returned.
			result = query.list();
			session.getTransaction().commit();
		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return result;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return result;
		} finally {
			LOGGER.debug("Close openSession 34 ");
		}
		return result;
	}

	/**
	 * @param columnNames
	 * @param tablename
	 * @param database
	 * @return
	 */
	public static List executeHQLQueryOnSelectColumns(String[] columnNames, String tablename, String database) {

		Session session = null;

		session = HibernateUtil.getSessionFactory(database).getCurrentSession();

		List result = new ArrayList();

		LOGGER.debug("Getting openSession 35 ");
		try {
			session.beginTransaction();

			// Same native select of the listed columns as the no-name version, on the factory
			// named by database.
			SQLQuery query = session.createSQLQuery("Select * from " + tablename);
			for (int i = 0; i < columnNames.length; i++) {

				Type type = new StringType();
				query.addScalar(columnNames[i], type);
			}

			result = query.list();
			session.getTransaction().commit();
		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return result;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return result;
		} finally {
			LOGGER.debug("Close openSession 35 ");
		}
		return result;
	}

	/**
	 * @param columnNames
	 * @param tablename
	 * @param onCluster
	 * @param resourceGroupId
	 * @return
	 */
	public static List executeHQLQueryOnSelectColumns(String[] columnNames, String tablename, boolean onCluster,
			Long resourceGroupId) {
		String database = onCluster ? "clustered" : null;

		// The lookup runs only for a positive id with clustering enabled; otherwise the database
		// chosen from onCluster is kept.
		if (resourceGroupId != null && resourceGroupId > 0L && ClusterUtil.isClusteringEnabled()) {
			Clustermaster cm = ClusterUtil.getClusterForResourceGroupId(resourceGroupId);
			if (cm != null) {
				database = cm.getName();
			} else {
				LOGGER.warn("No node information available for resource group Id:" + resourceGroupId);
			}
		}

		Session session = null;
		session = HibernateUtil.getSessionFactory(database).getCurrentSession();
		List result = new ArrayList();
		LOGGER.debug("Getting openSession 36 ");
		try {
			session.beginTransaction();

			SQLQuery query = session.createSQLQuery("Select * from " + tablename);
			for (int i = 0; i < columnNames.length; i++) {

				Type type = new StringType();
				query.addScalar(columnNames[i], type);
			}

			result = query.list();
			session.getTransaction().commit();
		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return result;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return result;
		} finally {
			LOGGER.debug("Close openSession 36 ");
		}
		return result;
	}

	/**
	 * @param columnNames
	 * @param tablename
	 * @param parameters  - Column/value conditions for the WHERE clause
	 * @return
	 */
	public static List executeHQLQueryOnSelectColumns(String[] columnNames, String tablename,
			List<ParamFilter> parameters) {

		Session session = null;
		// Stays empty when no filters are given, so the statement becomes a plain select of the
		// whole table.
		String whereClause = "";
		// Values are bound as query parameters, in the order they appear in the WHERE clause
		List<String> whereValues = new ArrayList<>();
		if (parameters != null && (!parameters.isEmpty())) {

			whereClause = " WHERE ";
			int counter = 0;
			String condition = "";
			for (ParamFilter uf : parameters) {
				counter++;

				if (counter > 1) {
					// A filter's condition joins it to the next filter, so the last filter's
					// condition is never used, and a null condition becomes AND. Example: (status,
					// A, OR), (type, B, null), (id, 5, any) give " WHERE status=:whereValue0 OR
					// type=:whereValue1 AND id=:whereValue2".
					whereClause = whereClause + " " + condition + " ";
				}
				// The name from getName goes into the SQL text as written; only the value is
				// bound, under a placeholder numbered by the count of values added so far.
				whereClause = whereClause + uf.getName() + "=:whereValue" + whereValues.size();
				// Every value is bound as text through String.valueOf, so 5 becomes "5" and a null
				// value becomes the string "null" rather than SQL NULL.
				whereValues.add(String.valueOf(uf.getValue()));
				condition = uf.getCondition();
				if (condition == null) {
					condition = "AND";
				}
			}
		}
		session = HibernateUtil.getSessionFactory().getCurrentSession();

		List result = new ArrayList();

		LOGGER.debug("Getting openSession 37 ");
		try {
			session.beginTransaction();

			SQLQuery query = session.createSQLQuery("Select * from " + tablename + whereClause);
			for (int i = 0; i < whereValues.size(); i++) {
				// Placeholders are bound by the same index used to build them, starting at
				// whereValue0.
				query.setString("whereValue" + i, whereValues.get(i));
			}
			for (int i = 0; i < columnNames.length; i++) {

				Type type = new StringType();
				query.addScalar(columnNames[i], type);
			}

			result = query.list();
			session.getTransaction().commit();
		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return result;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return result;
		} finally {
			LOGGER.debug("Close openSession 37 ");
		}
		return result;
	}

	/**
	 * @param columnNames
	 * @param tablename
	 * @param parameters  - Column/value conditions for the WHERE clause
	 * @param database
	 * @return
	 */
	public static List executeHQLQueryOnSelectColumns(String[] columnNames, String tablename,
			List<ParamFilter> parameters, String database) {

		Session session = null;
		String whereClause = "";
		// Values are bound as query parameters, in the order they appear in the WHERE clause
		List<String> whereValues = new ArrayList<>();
		if (parameters != null && (!parameters.isEmpty())) {

			whereClause = " WHERE ";
			int counter = 0;
			String condition = "";
			for (ParamFilter uf : parameters) {
				counter++;

				if (counter > 1) {
					whereClause = whereClause + " " + condition + " ";
				}
				whereClause = whereClause + uf.getName() + "=:whereValue" + whereValues.size();
				whereValues.add(String.valueOf(uf.getValue()));
				condition = uf.getCondition();
				if (condition == null) {
					condition = "AND";
				}
			}
		}
		// The database name and, below, the statement text with its placeholders are written to
		// the debug log; the bound values are not.
		LOGGER.debug("Obtaining session for " + database);
		session = HibernateUtil.getSessionFactory(database).getCurrentSession();

		List result = new ArrayList();

		LOGGER.debug("Getting openSession 38 ");
		try {
			session.beginTransaction();

			LOGGER.debug("Select * from " + tablename + whereClause);
			SQLQuery query = session.createSQLQuery("Select * from " + tablename + whereClause);
			for (int i = 0; i < whereValues.size(); i++) {
				query.setString("whereValue" + i, whereValues.get(i));
			}
			for (int i = 0; i < columnNames.length; i++) {

				Type type = new StringType();
				query.addScalar(columnNames[i], type);
			}

			result = query.list();
			session.getTransaction().commit();
		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return result;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return result;
		} finally {
			LOGGER.debug("Close openSession 38 ");
		}
		return result;
	}

	/**
	 * @param columnNames
	 * @param tablename
	 * @param parameters      - Column/value conditions for the WHERE clause
	 * @param onCluster
	 * @param resourceGroupId
	 * @return
	 */
	public static List executeHQLQueryOnSelectColumns(String[] columnNames, String tablename,
			List<ParamFilter> parameters, boolean onCluster, Long resourceGroupId) {
		String whereClause = "";
		// Values are bound as query parameters, in the order they appear in the WHERE clause
		List<String> whereValues = new ArrayList<>();
		// The WHERE clause is built before the database is resolved, with the same placeholder
		// numbering and condition joining as the other overloads.
		if (parameters != null && (!parameters.isEmpty())) {

			whereClause = " WHERE ";
			int counter = 0;
			String condition = "";
			for (ParamFilter uf : parameters) {
				counter++;

				if (counter > 1) {
					whereClause = whereClause + " " + condition + " ";
				}
				whereClause = whereClause + uf.getName() + "=:whereValue" + whereValues.size();
				whereValues.add(String.valueOf(uf.getValue()));
				condition = uf.getCondition();
				if (condition == null) {
					condition = "AND";
				}
			}
		}
		String database = onCluster ? "clustered" : null;

		// The lookup runs only for a positive id with clustering enabled.
		if (resourceGroupId != null && resourceGroupId > 0L && ClusterUtil.isClusteringEnabled()) {
			Clustermaster cm = ClusterUtil.getClusterForResourceGroupId(resourceGroupId);
			if (cm != null) {
				database = cm.getName();
			} else {
				LOGGER.warn("No node information available for resource group Id:" + resourceGroupId);
			}
		}
		LOGGER.debug("Obtaining session for " + database);
		Session session = null;
		session = HibernateUtil.getSessionFactory(database).getCurrentSession();
		List result = new ArrayList();

		LOGGER.debug("Getting openSession 39 ");
		try {
			session.beginTransaction();

			SQLQuery query = session.createSQLQuery("Select * from " + tablename + whereClause);
			for (int i = 0; i < whereValues.size(); i++) {
				query.setString("whereValue" + i, whereValues.get(i));
			}
			for (int i = 0; i < columnNames.length; i++) {

				Type type = new StringType();
				query.addScalar(columnNames[i], type);
			}

			result = query.list();
			session.getTransaction().commit();
		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return result;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return result;
		} finally {
			LOGGER.debug("Close openSession 39 ");
		}
		return result;
	}

	/**
	 * @param columnNames
	 * @param tablename
	 * @param offset
	 * @param max
	 * @return
	 */
	public static List executeHQLQueryOnSelectColumns(String[] columnNames, String tablename, int offset, int max) {

		Session session = null;

		session = HibernateUtil.getSessionFactory().getCurrentSession();

		List result = new ArrayList();
		LOGGER.debug("Getting openSession 40 ");
		try {
			session.beginTransaction();
			SQLQuery query = session.createSQLQuery("Select * from " + tablename);
			for (int i = 0; i < columnNames.length; i++) {
				Type type = new StringType();
				query.addScalar(columnNames[i], type);
			}
			// Paging applies to the native select; since the statement has no ORDER BY, offset 0
			// and max 25 return the first 25 rows in whatever order the database yields.
			query.setFirstResult(offset);
			query.setMaxResults(max);
			result = query.list();
			session.getTransaction().commit();
		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return result;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return result;
		} finally {
			LOGGER.debug("Close openSession 40 ");
		}
		return result;

	}

	/**
	 * @param columnNames
	 * @param tablename
	 * @param offset
	 * @param max
	 * @param database
	 * @return
	 */
	public static List executeHQLQueryOnSelectColumns(String[] columnNames, String tablename, int offset, int max,
			String database) {

		Session session = null;

		session = HibernateUtil.getSessionFactory(database).getCurrentSession();

		List result = new ArrayList();
		LOGGER.debug("Getting openSession 41 ");
		try {
			session.beginTransaction();
			SQLQuery query = session.createSQLQuery("Select * from " + tablename);
			for (int i = 0; i < columnNames.length; i++) {
				Type type = new StringType();
				query.addScalar(columnNames[i], type);
			}
			// Same paged native select on the factory named by database; failures return the empty
			// list.
			query.setFirstResult(offset);
			query.setMaxResults(max);
			result = query.list();
			session.getTransaction().commit();
		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return result;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return result;
		} finally {
			LOGGER.debug("Close openSession 41 ");
		}
		return result;

	}

	/**
	 * @param columnNames
	 * @param tablename
	 * @param offset
	 * @param max
	 * @param onCluster
	 * @param resourceGroupId
	 * @return
	 */
	public static List executeHQLQueryOnSelectColumns(String[] columnNames, String tablename, int offset, int max,
			boolean onCluster, Long resourceGroupId) {

		String database = onCluster ? "clustered" : null;

		// The lookup runs only for a positive id with clustering enabled; paging is applied as in
		// the no-name overload.
		if (resourceGroupId != null && resourceGroupId > 0L && ClusterUtil.isClusteringEnabled()) {
			Clustermaster cm = ClusterUtil.getClusterForResourceGroupId(resourceGroupId);
			if (cm != null) {
				database = cm.getName();
			} else {
				LOGGER.warn("No node information available for resource group Id:" + resourceGroupId);
			}
		}

		Session session = null;
		session = HibernateUtil.getSessionFactory(database).getCurrentSession();
		List result = new ArrayList();
		LOGGER.debug("Getting openSession 41 ");
		try {
			session.beginTransaction();
			SQLQuery query = session.createSQLQuery("Select * from " + tablename);
			for (int i = 0; i < columnNames.length; i++) {
				Type type = new StringType();
				query.addScalar(columnNames[i], type);
			}
			query.setFirstResult(offset);
			query.setMaxResults(max);
			result = query.list();
			session.getTransaction().commit();
		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return result;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return result;
		} finally {

			LOGGER.debug("Close openSession 41 ");
		}
		return result;

	}

	/**
	 * Executes an SQL query on the given node
	 *
	 * @param sql
	 * @param node
	 * @return Returns the list containing the query results.
	 * @throws HibernateException
	 */
	public static List executeSQLOnNode(String sql, String node) throws HibernateException {

		Session session = null;

		// The node name picks the factory; a HibernateException from the query is caught below and
		// turned into an empty result.
		session = HibernateUtil.getSessionFactory(node).getCurrentSession();
		List resultList = new ArrayList();

		LOGGER.debug("Getting openSession 41 ");
		try {
			session.beginTransaction();
			// With no scalars declared, each native row comes back as an Object[] of column
			// values, or as a single value when one column is selected.
			Query q = session.createSQLQuery(sql);
			resultList = q.list();
			session.getTransaction().commit();
		} catch (HibernateException ex) {
			LOGGER.error("HibernateException ", ex);
			return resultList;
		} catch (Exception ex) {
			LOGGER.error("Exception ", ex);
			return resultList;
		} finally {
			LOGGER.debug("Close openSession 41 ");
		}
		return resultList;

	}

	/**
	 * Executes an SQL query
	 *
	 * @param sql
	 * @return Returns the list containing the query results.
	 * @throws HibernateException
	 */
	public static List executeSQL(String sql) throws HibernateException {

		// Delegates with a null node name.
		return executeSQLOnNode(sql, null);

	}

	/**
	 * Returns result set map
	 *
	 * @param query
	 * @param fields
	 * @return Returns the list of maps containing the query results.
	 */
	public static List<Map<String, Object>> getResultMap(String query, List<String> fields) {

		// Final so that the lambda passed to doWork can add rows to it.
		final List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();

		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		try {
			// doWork hands the lambda the JDBC connection of the current session, so the raw query
			// runs inside the transaction begun above.
			session.doWork(connection -> {
				// try-with-resources closes the ResultSet and the statement even when reading a
				// row throws. The query takes no parameters and runs as given.
				try (PreparedStatement stmt = connection.prepareStatement(query); ResultSet rs = stmt.executeQuery();) {
					while (rs.next()) {
						Map<String, Object> resultMap = new HashMap<String, Object>();
						for (String field : fields) {
							// Each requested field is read by column label, so every name in
							// fields must appear in the select list or getObject throws
							// SQLException; each map holds exactly the requested keys.
							resultMap.put(field, rs.getObject(field));
						}
						resultList.add(resultMap);
					}
				}
			});
		} catch (Exception e) {

			// Errors are only printed; the commit still runs and the rows read before the failure
			// are returned.
			e.printStackTrace();
		}
		session.getTransaction().commit();

		return resultList;
	}

	/**
	 * Executes an SQL query.
	 *
	 * @param sql        - SQL to be executed.
	 * @param parameters - Parameters to be set for binding query params
	 * @return
	 */
	public static List executeSQL(String sql, Map<String, Object> parameters) {

		Session session = null;

		// No try here: failures in binding, the query or the commit propagate to the caller.
		session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		Query query = session.createSQLQuery(sql);

		// Named parameters in the native SQL are bound with the same type dispatch as the HQL
		// methods; any other class and null are skipped.
		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value instanceof String) {
				query.setString(key, (String) value);
			}
			else if (value instanceof Integer) {
				query.setInteger(key, (Integer) value);
			} else if (value instanceof Double) {
				query.setDouble(key, (Double) value);
			} else if (value instanceof Boolean) {
				query.setBoolean(key, (Boolean) value);
			} else if (value instanceof Timestamp) {
				query.setTimestamp(key, new Date(((Timestamp) value).getTime()));
			} else if (value instanceof Date) {
				query.setDate(key, (Date) value);
			} else if (value instanceof Float) {
				query.setFloat(key, (Float) value);
			} else if (value instanceof Long) {
				query.setLong(key, (Long) value);
			} else if (value instanceof Object[]) {
				query.setParameterList(key, (Object[]) value);
			} else if (value instanceof List) {
				query.setParameterList(key, (List) value);

			}
		}
		List resultList = query.list();
		session.getTransaction().commit();

		return resultList;
	}
	
	/**
	 * Executes an SQL query with resource filters applied.
	 *
	 * @param sql        - SQL to be executed.
	 * @param parameters - Parameters to be set for binding query params
	 * @return
	 */
	public static List executeSQLWithResourceFilters(String sql, Map<String, Object> parameters) {

		Session session = null;

		session = HibernateUtil.getSessionFactory().getCurrentSession();
		session.beginTransaction();
		// applyResourceFilters returns the same session after enabling filters on it; those
		// filters stay enabled on this session until disabled or the session ends.
		session = applyResourceFilters(session);
		Query query = session.createSQLQuery(sql);

		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value instanceof String) {
				query.setString(key, (String) value);
			}
			else if (value instanceof Integer) {
				query.setInteger(key, (Integer) value);
			} else if (value instanceof Double) {
				query.setDouble(key, (Double) value);
			} else if (value instanceof Boolean) {
				query.setBoolean(key, (Boolean) value);
			} else if (value instanceof Timestamp) {
				query.setTimestamp(key, new Date(((Timestamp) value).getTime()));
			} else if (value instanceof Date) {
				query.setDate(key, (Date) value);
			} else if (value instanceof Float) {
				query.setFloat(key, (Float) value);
			} else if (value instanceof Long) {
				query.setLong(key, (Long) value);
			} else if (value instanceof Object[]) {
				query.setParameterList(key, (Object[]) value);
			} else if (value instanceof List) {
				query.setParameterList(key, (List) value);

			}
		}
		List resultList = query.list();
		session.getTransaction().commit();

		return resultList;
	}

	/**
	 * Executes an SQL query with paging.
	 *
	 * @param sql
	 * @param parameters
	 * @param offset
	 * @param max
	 * @return Returns the list containing the query results.
	 */
	public static List executeSQL(String sql, Map<String, Object> parameters, int offset, int max) {

		Session session = null;

		session = HibernateUtil.getSessionFactory().getCurrentSession();

		session.beginTransaction();

		Query query = session.createSQLQuery(sql);
		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value instanceof String) {
				query.setString(key, (String) value);
			}
			else if (value instanceof Integer) {
				query.setInteger(key, (Integer) value);
			} else if (value instanceof Double) {
				query.setDouble(key, (Double) value);
			} else if (value instanceof Boolean) {
				query.setBoolean(key, (Boolean) value);
			} else if (value instanceof Timestamp) {
				query.setTimestamp(key, new Date(((Timestamp) value).getTime()));
			} else if (value instanceof Date) {
				query.setDate(key, (Date) value);
			} else if (value instanceof Float) {
				query.setFloat(key, (Float) value);
			} else if (value instanceof Long) {
				query.setLong(key, (Long) value);
			} else if (value instanceof Object[]) {
				query.setParameterList(key, (Object[]) value);
			} else if (value instanceof List) {
				query.setParameterList(key, (List) value);

			}
		}
		// Paging is applied after binding; offset and max go to Hibernate as given, with no
		// clamping.
		query.setFirstResult(offset);
		query.setMaxResults(max);
		List resultList = query.list();

		session.getTransaction().commit();

		return resultList;
	}

	/**
	 * Executes an SQL query with paging.
	 *
	 * @param sql
	 * @param offset
	 * @param max
	 * @return Returns the list containing the query results.
	 * @throws HibernateException
	 */
	public static List executeSQL(String sql, int offset, int max) throws HibernateException {

		Session session = null;

		try {
			session = HibernateUtil.getSessionFactory().getCurrentSession();
			session.beginTransaction();
			Query q = session.createSQLQuery(sql);
			q.setFirstResult(offset);
			q.setMaxResults(max);
			List resultList = q.list();
			session.getTransaction().commit();
			return resultList;
		} catch (HibernateException ex) {
			// Rethrown unchanged, so a HibernateException from any step reaches the caller.
			throw ex;
		}

	}

	/**
	 * Runs native SQL on a database chosen from onCluster and a positive resource group id,
	 * returning the raw result list and propagating HibernateException.
	 */
	public static List executeSQL(String sql, boolean onCluster, Long resourceGroupId) throws HibernateException {

		String database = onCluster ? "clustered" : null;

		// The lookup runs only for a positive id with clustering enabled; a missing mapping only
		// warns.
		if (resourceGroupId != null && resourceGroupId > 0L && ClusterUtil.isClusteringEnabled()) {
			Clustermaster cm = ClusterUtil.getClusterForResourceGroupId(resourceGroupId);
			if (cm != null) {
				database = cm.getName();
			} else {
				LOGGER.warn("No node information available for resource group Id:" + resourceGroupId);
			}
		}
		Session session = null;
		try {
			session = HibernateUtil.getSessionFactory(database).getCurrentSession();
			session.beginTransaction();
			Query q = session.createSQLQuery(sql);
			List resultList = q.list();
			session.getTransaction().commit();
			return resultList;
		} catch (HibernateException ex) {
			throw ex;
		}

	}

	/**
	 * Executes a SQL update query.
	 *
	 * @param sql
	 * @return
	 * @throws HibernateException
	 */
	public static int executeSQLUpdate(String sql) throws HibernateException {
		LOGGER.debug("Getting current session 3 ");
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		Transaction tx = session.beginTransaction();
		// Returns the affected-row count of the native statement; failures propagate because there
		// is no try.
		int recordCount = session.createSQLQuery(sql).executeUpdate();
		tx.commit();
		LOGGER.debug("Getting current session 3 EXIT");
		return recordCount;
	}

	/**
	 * Same as executeSQLUpdate(sql), on the factory named by database.
	 */
	public static int executeSQLUpdate(String sql, String database) throws HibernateException {
		LOGGER.debug("Getting current session 3a ");
		Session session = HibernateUtil.getSessionFactory(database).getCurrentSession();
		Transaction tx = session.beginTransaction();
		int recordCount = session.createSQLQuery(sql).executeUpdate();
		tx.commit();
		LOGGER.debug("Getting current session 3a EXIT");
		return recordCount;
	}

	/**
	 * Executes a SQL update query.
	 *
	 * @param sql
	 * @return
	 * @throws HibernateException
	 */
	public static boolean executeSqlUpdates(String sql) throws HibernateException {
		// Delegates with a null database.
		return executeSqlUpdates(sql, null);
	}

	/**
	 * Executes a SQL update query.
	 *
	 * @param sql
	 * @param database
	 * @return
	 * @throws HibernateException
	 */
	public static boolean executeSqlUpdates(String sql, String database) throws HibernateException {

		try {
			LOGGER.debug("Getting current session 4 ");
			Session session = HibernateUtil.getSessionFactory(database).getCurrentSession();
			Transaction tx = session.beginTransaction();
			// The affected-row count is discarded; success is reported as true and failure only
			// through the thrown HibernateException.
			session.createSQLQuery(sql).executeUpdate();
			tx.commit();
			LOGGER.debug("Getting current session 4 EXIT ");
			return true;
		} catch (HibernateException e1) {
			throw e1;
		}

	}

	/**
	 * Fetch entity names.
	 *
	 * @return
	 */
	public static List<String> getEntityNames() {
		List<String> tableNames = new ArrayList<String>();
		SessionFactory sessionFactory = HibernateUtil.getSessionFactory();

		// Reads the mapped entity names from the no-name factory's metadata; no query is run.
		Map<String, ClassMetadata> map = sessionFactory.getAllClassMetadata();
		for (String entityName : map.keySet()) {

			// Names without a dot are kept as they are. Dotted names are kept only under the
			// tables package, shortened to the part after the last dot, and all others are
			// dropped. Example: a name ending in tables.Users becomes Users.
			if (entityName.indexOf(".") == -1) {
				tableNames.add(entityName);
			} else if (entityName.startsWith("com.lanvovia.application.hibernate.tables.")) {
				tableNames.add(entityName.substring(entityName.lastIndexOf('.') + 1));
			}

		}
		// Natural String order, so names starting with an uppercase letter sort before lowercase
		// ones.
		Collections.sort(tableNames);
		return tableNames;
	}

	/**
	 * Check for the existence of a table.
	 *
	 * @param tableName
	 * @return True or False based on existence
	 * @throws HibernateException
	 * @throws SQLException
	 */
	public static boolean tableExists(String tableName) throws HibernateException, SQLException {

		// Delegates with a null database.
		return tableExists(tableName, null);
	}

	/**
	 * Checks the JDBC metadata of the named database for a table whose name equals tableName,
	 * ignoring case.
	 */
	public static boolean tableExists(String tableName, String database) throws HibernateException, SQLException {

		SessionFactory sessionFactory = HibernateUtil.getSessionFactory(database);
		Session session = null;
		// Holder for the lookup result, set from inside the JDBC work callback
		class Result {
			private boolean found;
		}
		// A local class instance is used because the anonymous Work can only capture effectively
		// final locals, so a plain boolean could not be assigned inside it.
		final Result result = new Result();
		session = sessionFactory.getCurrentSession();
		session.beginTransaction();
		session.doWork(new Work() {
			@Override
			public void execute(Connection connection) throws SQLException {

				DatabaseMetaData md;

				try {
					md = connection.getMetaData();
					// The pattern %name%, with null catalog, schema and types, narrows the
					// metadata rows; the exact check below then rejects partial matches. Example:
					// for Users, a table USERS matches while USERS_ARCHIVE is listed but skipped.
					ResultSet rs = md.getTables(null, null, "%" + tableName + "%", null);
					while (rs.next()) {
						// Column 3 of the getTables result is TABLE_NAME; the first
						// case-insensitive match ends the scan.
						if (tableName.equalsIgnoreCase(rs.getString(3))) {
							result.found = true;
							break;
						}
					}
					rs.close();

				} catch (SQLException e) {
					// The SQLException is printed and rethrown, so it leaves doWork and the commit
					// below is not reached.
					e.printStackTrace();
					throw e;
				}
			}

		});
		session.getTransaction().commit();

		return result.found;
	}

	/**
	 * Executes HQL query with the query filter applied
	 *
	 * @param hql
	 * @param parameters
	 * @param isUpdate
	 * @return Returns the list containing the query results.
	 */
	public static List executeHQLQueryWithFilters(String hql, Map<String, Object> parameters, boolean isUpdate) {

		Session session = null;

		session = HibernateUtil.getSessionFactory().getCurrentSession();

		session.beginTransaction();
		// The access-control rewrite comes after the transaction begins and outside any try, so a
		// HibernateException from applyQueryFilter propagates to the caller. The map's parameters
		// are bound against the rewritten text.
		hql = applyQueryFilter(hql);
		Query query = session.createQuery(hql);
		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value instanceof String) {
				query.setString(key, (String) value);
			} else if (value instanceof Integer) {
				query.setInteger(key, (Integer) value);
			} else if (value instanceof Double) {
				query.setDouble(key, (Double) value);
			} else if (value instanceof Boolean) {
				query.setBoolean(key, (Boolean) value);
			} else if (value instanceof Timestamp) {
				query.setTimestamp(key, new Date(((Timestamp) value).getTime()));
			} else if (value instanceof Date) {
				query.setDate(key, (Date) value);
			} else if (value instanceof Float) {
				query.setFloat(key, (Float) value);
			} else if (value instanceof Long) {
				query.setLong(key, (Long) value);
			} else if (value instanceof Object[]) {
				query.setParameterList(key, (Object[]) value);
			} else if (value instanceof List) {
				query.setParameterList(key, (List) value);
			} else if (value == null) {
				query.setParameter(key, value);
			}
		}

		List resultObjects;
		if (isUpdate) {
			final int count = query.executeUpdate();
			resultObjects = new ArrayList() {
				{
					this.add(count);
				}
			};
		} else {
			resultObjects = query.list();
		}

		session.getTransaction().commit();
		return resultObjects;

	}

	/**
	 * Executes HQL query with the query filter applied
	 *
	 * @param hql
	 * @param parameters
	 * @param isUpdate
	 * @param database
	 * @return Returns the list containing the query results.
	 */
	public static List executeHQLQueryWithFilters(String hql, Map<String, Object> parameters, boolean isUpdate,
			String database) {

		Session session = null;
		session = HibernateUtil.getSessionFactory(database).getCurrentSession();

		session.beginTransaction();
		// Same rewrite as the no-name overload on the factory named by database; here a Timestamp
		// is passed to setTimestamp as is, and null values are skipped.
		hql = applyQueryFilter(hql);
		Query query = session.createQuery(hql);
		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value instanceof String) {
				query.setString(key, (String) value);
			} else if (value instanceof Integer) {
				query.setInteger(key, (Integer) value);
			} else if (value instanceof Double) {
				query.setDouble(key, (Double) value);
			} else if (value instanceof Boolean) {
				query.setBoolean(key, (Boolean) value);
			} else if (value instanceof Timestamp) {
				query.setTimestamp(key, (Date) value);
			} else if (value instanceof Date) {
				query.setDate(key, (Date) value);
			} else if (value instanceof Float) {
				query.setFloat(key, (Float) value);
			} else if (value instanceof Long) {
				query.setLong(key, (Long) value);
			} else if (value instanceof List) {
				query.setParameterList(key, (List) value);
			} else if (value instanceof Object[]) {
				query.setParameterList(key, (Object[]) value);
			}
		}

		List resultObjects;
		if (isUpdate) {
			final int count = query.executeUpdate();
			resultObjects = new ArrayList() {
				{
					this.add(count);
				}
			};
		} else {
			resultObjects = query.list();
		}

		session.getTransaction().commit();
		return resultObjects;

	}

	/**
	 * Executes HQL query with the query filter applied
	 *
	 * @param hql
	 * @param parameters
	 * @param isUpdate
	 * @param onCluster
	 * @param resourceGroupId
	 * @return Returns the list containing the query results.
	 */
	public static List executeHQLQueryWithFilters(String hql, Map<String, Object> parameters, boolean isUpdate,
			boolean onCluster, Long resourceGroupId) {

		String database = onCluster ? "clustered" : null;
		// Here only null and -1 skip the lookup; 0 and other negative ids are still looked up.
		// null is tested first so the unboxing comparison with -1 cannot throw.
		if (resourceGroupId != null && resourceGroupId != -1 && ClusterUtil.isClusteringEnabled()) {
			Clustermaster cm = ClusterUtil.getClusterForResourceGroupId(resourceGroupId);
			if (cm != null) {
				database = cm.getName();
			} else {
				LOGGER.warn("No node information available for resource group Id:" + resourceGroupId);
			}
		}

		Session session = null;
		session = HibernateUtil.getSessionFactory(database).getCurrentSession();

		session.beginTransaction();
		hql = applyQueryFilter(hql);
		Query query = session.createQuery(hql);

		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value instanceof String) {
				query.setString(key, (String) value);
			} else if (value instanceof Integer) {
				query.setInteger(key, (Integer) value);
			} else if (value instanceof Double) {
				query.setDouble(key, (Double) value);
			} else if (value instanceof Boolean) {
				query.setBoolean(key, (Boolean) value);
			} else if (value instanceof Timestamp) {
				query.setTimestamp(key, (Date) value);
			} else if (value instanceof Date) {
				query.setDate(key, (Date) value);
			} else if (value instanceof Float) {
				query.setFloat(key, (Float) value);
			} else if (value instanceof Long) {
				query.setLong(key, (Long) value);
			} else if (value instanceof List) {
				query.setParameterList(key, (List) value);
			} else if (value instanceof Object[]) {
				query.setParameterList(key, (Object[]) value);
			}

		}
		List resultObjects;
		if (isUpdate) {
			final int count = query.executeUpdate();
			resultObjects = new ArrayList() {
				{
					this.add(count);
				}
			};
		} else {
			resultObjects = query.list();
		}

		session.getTransaction().commit();

		return resultObjects;

	}

	/**
	 * Executes HQL query with the query filter applied
	 *
	 * @param hql
	 * @param parameters
	 * @param isUpdate
	 * @param offset
	 * @param max
	 * @return Returns the list containing the query results.
	 */
	public static List executeHQLQueryWithFilters(String hql, Map<String, Object> parameters, boolean isUpdate,
			int offset, int max) {
		// A negative offset is clamped to 0; the rewrite and binding match the unpaged overload,
		// and paging applies only to selects.
		if (offset < 0) {
			offset = 0;
		}
		Session session = null;
		session = HibernateUtil.getSessionFactory().getCurrentSession();

		session.beginTransaction();
		hql = applyQueryFilter(hql);
		Query query = session.createQuery(hql);

		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value instanceof String) {
				query.setString(key, (String) value);
			} else if (value instanceof Integer) {
				query.setInteger(key, (Integer) value);
			} else if (value instanceof Double) {
				query.setDouble(key, (Double) value);
			} else if (value instanceof Boolean) {
				query.setBoolean(key, (Boolean) value);
			} else if (value instanceof Timestamp) {
				query.setTimestamp(key, (Date) value);
			} else if (value instanceof Date) {
				query.setDate(key, (Date) value);
			} else if (value instanceof Float) {
				query.setFloat(key, (Float) value);
			} else if (value instanceof Long) {
				query.setLong(key, (Long) value);
			} else if (value instanceof List) {
				query.setParameterList(key, (List) value);
			} else if (value instanceof Object[]) {
				query.setParameterList(key, (Object[]) value);
			}

		}
		List resultObjects;

		if (isUpdate) {
			final int count = query.executeUpdate();
			resultObjects = new ArrayList() {
				{
					this.add(count);
				}
			};
		} else {
			query.setFirstResult(offset);
			query.setMaxResults(max);
			resultObjects = query.list();
		}

		session.getTransaction().commit();

		return resultObjects;

	}

	/**
	 * Executes HQL query with the query filter applied
	 *
	 * @param hql
	 * @param parameters
	 * @param isUpdate
	 * @param offset
	 * @param max
	 * @param database
	 * @return Returns the list containing the query results.
	 */
	public static List executeHQLQueryWithFilters(String hql, Map<String, Object> parameters, boolean isUpdate,
			int offset, int max, String database) {

		// A negative offset is clamped to 0; the query runs on the factory named by database.
		if (offset < 0) {
			offset = 0;
		}
		Session session = null;

		session = HibernateUtil.getSessionFactory(database).getCurrentSession();

		session.beginTransaction();
		hql = applyQueryFilter(hql);
		Query query = session.createQuery(hql);

		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value instanceof String) {
				query.setString(key, (String) value);
			} else if (value instanceof Integer) {
				query.setInteger(key, (Integer) value);
			} else if (value instanceof Double) {
				query.setDouble(key, (Double) value);
			} else if (value instanceof Boolean) {
				query.setBoolean(key, (Boolean) value);
			} else if (value instanceof Timestamp) {
				query.setTimestamp(key, (Date) value);
			} else if (value instanceof Date) {
				query.setDate(key, (Date) value);
			} else if (value instanceof Float) {
				query.setFloat(key, (Float) value);
			} else if (value instanceof Long) {
				query.setLong(key, (Long) value);
			} else if (value instanceof List) {
				query.setParameterList(key, (List) value);
			} else if (value instanceof Object[]) {
				query.setParameterList(key, (Object[]) value);
			}
		}
		List resultObjects;
		if (isUpdate) {
			final int count = query.executeUpdate();
			resultObjects = new ArrayList() {
				{
					this.add(count);
				}
			};
		} else {
			query.setFirstResult(offset);
			query.setMaxResults(max);
			resultObjects = query.list();
		}

		session.getTransaction().commit();

		return resultObjects;

	}

	/**
	 * @param hql
	 * @param parameters
	 * @param isUpdate
	 * @param offset
	 * @param max
	 * @param onCluster
	 * @param resourceGroupId
	 * @return
	 */
	public static List executeHQLQueryWithFilters(String hql, Map<String, Object> parameters, boolean isUpdate,
			int offset, int max, boolean onCluster, Long resourceGroupId) {
		if (offset < 0) {
			offset = 0;
		}

		String database = onCluster ? "clustered" : null;
		// Only null and -1 skip the lookup here, as in the unpaged cluster overload.
		if (resourceGroupId != null && resourceGroupId != -1 && ClusterUtil.isClusteringEnabled()) {
			Clustermaster cm = ClusterUtil.getClusterForResourceGroupId(resourceGroupId);
			if (cm != null) {
				database = cm.getName();
			} else {
				LOGGER.warn("No node information available for resource group Id:" + resourceGroupId);
			}
		}

		Session session = null;
		session = HibernateUtil.getSessionFactory(database).getCurrentSession();
		session.beginTransaction();
		hql = applyQueryFilter(hql);
		Query query = session.createQuery(hql);

		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value instanceof String) {
				query.setString(key, (String) value);
			} else if (value instanceof Integer) {
				query.setInteger(key, (Integer) value);
			} else if (value instanceof Double) {
				query.setDouble(key, (Double) value);
			} else if (value instanceof Boolean) {
				query.setBoolean(key, (Boolean) value);
			} else if (value instanceof Timestamp) {
				query.setTimestamp(key, (Date) value);
			} else if (value instanceof Date) {
				query.setDate(key, (Date) value);
			} else if (value instanceof Float) {
				query.setFloat(key, (Float) value);
			} else if (value instanceof Long) {
				query.setLong(key, (Long) value);
			} else if (value instanceof List) {
				query.setParameterList(key, (List) value);
			} else if (value instanceof Object[]) {
				query.setParameterList(key, (Object[]) value);
			}
		}
		List resultObjects;
		if (isUpdate) {
			final int count = query.executeUpdate();
			resultObjects = new ArrayList() {
				{
					this.add(count);
				}
			};
		} else {
			query.setFirstResult(offset);
			query.setMaxResults(max);
			resultObjects = query.list();
		}
		session.getTransaction().commit();

		return resultObjects;
	}

	/**
	 * @param hql
	 * @param parameters
	 * @param isUpdate
	 * @param offset
	 * @param max
	 * @param onCluster
	 * @param database
	 * @return
	 */
	public static List executeHQLQueryWithFilters(String hql, Map<String, Object> parameters, boolean isUpdate,
			int offset, int max, boolean onCluster, String database) {

		// A negative offset is clamped to 0; the factory is chosen by database alone, with no
		// resource group lookup in this overload.
		if (offset < 0) {
			offset = 0;
		}
		Session session = null;

		session = HibernateUtil.getSessionFactory(database).getCurrentSession();

		session.beginTransaction();
		hql = applyQueryFilter(hql);
		Query query = session.createQuery(hql);

		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value instanceof String) {
				query.setString(key, (String) value);
			} else if (value instanceof Integer) {
				query.setInteger(key, (Integer) value);
			} else if (value instanceof Double) {
				query.setDouble(key, (Double) value);
			} else if (value instanceof Boolean) {
				query.setBoolean(key, (Boolean) value);
			} else if (value instanceof Timestamp) {
				query.setTimestamp(key, (Date) value);
			} else if (value instanceof Date) {
				query.setDate(key, (Date) value);
			} else if (value instanceof Float) {
				query.setFloat(key, (Float) value);
			} else if (value instanceof Long) {
				query.setLong(key, (Long) value);
			} else if (value instanceof List) {
				query.setParameterList(key, (List) value);
			} else if (value instanceof Object[]) {
				query.setParameterList(key, (Object[]) value);
			}
		}
		List resultObjects;
		if (isUpdate) {
			final int count = query.executeUpdate();
			resultObjects = new ArrayList() {
				{
					this.add(count);
				}
			};
		} else {
			query.setFirstResult(offset);
			query.setMaxResults(max);
			resultObjects = query.list();
		}

		session.getTransaction().commit();

		return resultObjects;

	}

	/**
	 * Executes HQL query with the query filter applied
	 *
	 * @param hql
	 * @return Returns the list containing the query results, or null on failure.
	 */
	public static List executeHQLQueryWithFilters(String hql) {

		Session session = null;
		// Stays null unless both the query and the commit succeed, so null signals failure,
		// distinct from an empty result list.
		List resultList = null;
		try {
			session = HibernateUtil.getSessionFactory().getCurrentSession();
			session.beginTransaction();
			// A HibernateException from the access-control rewrite is caught below like any query
			// failure, giving null; other exception types are not caught and propagate.
			hql = applyQueryFilter(hql);
			Query q = session.createQuery(hql);
			resultList = q.list();
			session.getTransaction().commit();
		} catch (HibernateException he) {
			LOGGER.error("HibernateException ", he);
		}
		return resultList;

	}

	/**
	 * Executes HQL query with the query filter applied
	 *
	 * @param hql
	 * @param database
	 * @return Returns the list containing the query results, or null on failure.
	 */
	public static List executeHQLQueryWithFilters(String hql, String database) {

		Session session = null;
		List resultList = null;
		try {
			session = HibernateUtil.getSessionFactory(database).getCurrentSession();
			session.beginTransaction();
			// Same rewrite and null-on-HibernateException handling as the no-name overload, on the
			// factory named by database.
			hql = applyQueryFilter(hql);
			Query q = session.createQuery(hql);
			resultList = q.list();
			session.getTransaction().commit();
		} catch (HibernateException he) {
			LOGGER.error("HibernateException ", he);
		}
		return resultList;

	}

	/**
	 * @param hql
	 * @param onCluster
	 * @param resourceGroupId
	 * @return
	 */
	public static List executeHQLQueryWithFilters(String hql, boolean onCluster, Long resourceGroupId) {

		String database = onCluster ? "clustered" : null;

		// Only null and -1 skip the lookup; the rewrite and null-on-failure handling follow the
		// other single-argument overloads.
		if (resourceGroupId != null && resourceGroupId != -1 && ClusterUtil.isClusteringEnabled()) {
			Clustermaster cm = ClusterUtil.getClusterForResourceGroupId(resourceGroupId);
			if (cm != null) {
				database = cm.getName();
			} else {
				LOGGER.warn("No node information available for resource group Id:" + resourceGroupId);
			}
		}

		Session session = null;
		List resultList = null;
		try {
			session = HibernateUtil.getSessionFactory(database).getCurrentSession();
			session.beginTransaction();
			hql = applyQueryFilter(hql);
			Query q = session.createQuery(hql);
			resultList = q.list();
			session.getTransaction().commit();
		} catch (HibernateException he) {
			LOGGER.error("HibernateException ", he);
		}
		return resultList;

	}

	/**
	 * @param hql
	 * @param firstResult
	 * @param MaxResult
	 * @return
	 */
	public static List executeHQLQueryWithFilters(String hql, int firstResult, int MaxResult) {

		Session session = null;
		List resultList = null;
		try {
			session = HibernateUtil.getSessionFactory().getCurrentSession();
			session.beginTransaction();
			hql = applyQueryFilter(hql);
			Query q = session.createQuery(hql);
			// Paging values go to Hibernate as given; a negative firstResult is not clamped here.
			q.setFirstResult(firstResult);
			q.setMaxResults(MaxResult);
			resultList = q.list();
			session.getTransaction().commit();
		} catch (HibernateException he) {
			LOGGER.error("HibernateException ", he);
		}
		return resultList;
	}

	/**
	 * @param hql
	 * @param firstResult
	 * @param MaxResult
	 * @param database
	 * @return
	 */
	public static List executeHQLQueryWithFilters(String hql, int firstResult, int MaxResult, String database) {

		Session session = null;
		List resultList = null;
		try {
			session = HibernateUtil.getSessionFactory(database).getCurrentSession();
			session.beginTransaction();
			hql = applyQueryFilter(hql);
			Query q = session.createQuery(hql);
			// Same paging without clamping, on the factory named by database.
			q.setFirstResult(firstResult);
			q.setMaxResults(MaxResult);
			resultList = q.list();
			session.getTransaction().commit();
		} catch (HibernateException he) {
			LOGGER.error("HibernateException ", he);
		}
		return resultList;
	}

	/**
	 * @param hql
	 * @param firstResult
	 * @param MaxResult
	 * @param onCluster
	 * @param resourceGroupId
	 * @return
	 */
	public static List executeHQLQueryWithFilters(String hql, int firstResult, int MaxResult, boolean onCluster,
			Long resourceGroupId) {
		String database = onCluster ? "clustered" : null;

		// This variant looks up only positive ids, unlike the -1 test in the unpaged cluster
		// overload.
		if (resourceGroupId != null && resourceGroupId > 0L && ClusterUtil.isClusteringEnabled()) {
			Clustermaster cm = ClusterUtil.getClusterForResourceGroupId(resourceGroupId);
			if (cm != null) {
				database = cm.getName();
			} else {
				LOGGER.warn("No node information available for resource group Id:" + resourceGroupId);
			}
		}
		Session session = null;
		List resultList = null;
		try {
			session = HibernateUtil.getSessionFactory(database).getCurrentSession();
			session.beginTransaction();
			hql = applyQueryFilter(hql);
			Query q = session.createQuery(hql);
			q.setFirstResult(firstResult);
			q.setMaxResults(MaxResult);
			resultList = q.list();
			session.getTransaction().commit();
		} catch (HibernateException he) {
			LOGGER.error("HibernateException ", he);
		}
		return resultList;
	}

	/**
	 * Executes an HQL query.
	 *
	 * @param hql        - HQL to be executed.
	 * @param parameters - Parameters to be set in the HQL query for HQL binding.
	 * @param isUpdate   - To be true for updating table
	 * @return Returns the result objects.
	 */
	public static List executeHQLQueryWithResourceFilters(String hql, Map<String, Object> parameters, boolean isUpdate) {

		Session session = null;

		session = HibernateUtil.getSessionFactory().getCurrentSession();

		session.beginTransaction();
		// Enables session filters for a logged-in non-admin user before the query is built; the
		// HQL text itself is not changed, and a HibernateException from applyResourceFilters
		// propagates.
		session = applyResourceFilters(session);
		Query query = session.createQuery(hql);

		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value instanceof String) {
				query.setString(key, (String) value);
			} else if (value instanceof Integer) {
				query.setInteger(key, (Integer) value);
			} else if (value instanceof Double) {
				query.setDouble(key, (Double) value);
			} else if (value instanceof Boolean) {
				query.setBoolean(key, (Boolean) value);
			} else if (value instanceof Timestamp) {
				query.setTimestamp(key, new Date(((Timestamp) value).getTime()));
			} else if (value instanceof Date) {
				query.setDate(key, (Date) value);
			} else if (value instanceof Float) {
				query.setFloat(key, (Float) value);
			} else if (value instanceof Long) {
				query.setLong(key, (Long) value);
			} else if (value instanceof Object[]) {
				query.setParameterList(key, (Object[]) value);
			} else if (value == null) {
				query.setParameter(key, value);
			}
		}
		List resultObjects;
		if (isUpdate) {
			final int count = query.executeUpdate();
			resultObjects = new ArrayList() {
				{
					this.add(count);
				}
			};
		} else {
			resultObjects = query.list();
		}
		session.getTransaction().commit();

		return resultObjects;
	}

	/**
	 * Execute the HQL query.
	 *
	 * @param hql        - HQL to be executed
	 * @param parameters - Parameters to be set in the HQL query
	 * @param isUpdate   - To be true for the Updates
	 * @param database   - Database Name
	 * @return
	 */
	public static List executeHQLQueryWithResourceFilters(String hql, Map<String, Object> parameters, boolean isUpdate,
			String database) {

		Session session = null;
		session = HibernateUtil.getSessionFactory(database).getCurrentSession();

		session.beginTransaction();
		// No Timestamp, List or null branch here: Timestamps go through setDate, and Lists and
		// nulls are skipped.
		session = applyResourceFilters(session);
		Query query = session.createQuery(hql);

		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value instanceof String) {
				query.setString(key, (String) value);
			} else if (value instanceof Integer) {
				query.setInteger(key, (Integer) value);
			} else if (value instanceof Double) {
				query.setDouble(key, (Double) value);
			} else if (value instanceof Boolean) {
				query.setBoolean(key, (Boolean) value);
			} else if (value instanceof Date) {
				query.setDate(key, (Date) value);
			} else if (value instanceof Float) {
				query.setFloat(key, (Float) value);
			} else if (value instanceof Long) {
				query.setLong(key, (Long) value);
			} else if (value instanceof Object[]) {
				query.setParameterList(key, (Object[]) value);
			}
		}

		List resultObjects;
		if (isUpdate) {
			final int count = query.executeUpdate();
			resultObjects = new ArrayList() {
				{
					this.add(count);
				}
			};
		} else {
			resultObjects = query.list();
		}
		session.getTransaction().commit();

		return resultObjects;
	}

	/**
	 * Execute the HQL query.
	 *
	 * @param hql
	 * @param parameters
	 * @param isUpdate
	 * @param onCluster
	 * @param resourceGroupId
	 * @return
	 */
	public static List executeHQLQueryWithResourceFilters(String hql, Map<String, Object> parameters, boolean isUpdate,
			boolean onCluster, Long resourceGroupId) {

		String database = onCluster ? "clustered" : null;
		// Only null and -1 skip the cluster lookup; the resource filters are then enabled on that
		// database's current session.
		if (resourceGroupId != null && resourceGroupId != -1 && ClusterUtil.isClusteringEnabled()) {
			Clustermaster cm = ClusterUtil.getClusterForResourceGroupId(resourceGroupId);
			if (cm != null) {
				database = cm.getName();
			} else {
				LOGGER.warn("No node information available for resource group Id:" + resourceGroupId);
			}
		}
		Session session = null;
		session = HibernateUtil.getSessionFactory(database).getCurrentSession();
		session.beginTransaction();
		session = applyResourceFilters(session);
		Query query = session.createQuery(hql);
		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value instanceof String) {
				query.setString(key, (String) value);
			} else if (value instanceof Integer) {
				query.setInteger(key, (Integer) value);
			} else if (value instanceof Double) {
				query.setDouble(key, (Double) value);
			} else if (value instanceof Boolean) {
				query.setBoolean(key, (Boolean) value);
			} else if (value instanceof Date) {
				query.setDate(key, (Date) value);
			} else if (value instanceof Float) {
				query.setFloat(key, (Float) value);
			} else if (value instanceof Long) {
				query.setLong(key, (Long) value);
			} else if (value instanceof Object[]) {
				query.setParameterList(key, (Object[]) value);
			}

		}

		List resultObjects;
		if (isUpdate) {
			final int count = query.executeUpdate();
			resultObjects = new ArrayList() {
				{
					this.add(count);
				}
			};
		} else {
			resultObjects = query.list();
		}
		session.getTransaction().commit();

		return resultObjects;

	}

	/**
	 * Execute HQL query.
	 *
	 * @param hql
	 * @param parameters
	 * @param isUpdate
	 * @param offset
	 * @param max
	 * @return
	 */
	public static List executeHQLQueryWithResourceFilters(String hql, Map<String, Object> parameters, boolean isUpdate,
			int offset, int max) {
		// A negative offset is clamped to 0; paging applies only to selects.
		if (offset < 0) {
			offset = 0;
		}
		Session session = null;
		session = HibernateUtil.getSessionFactory().getCurrentSession();

		session.beginTransaction();
		session = applyResourceFilters(session);
		Query query = session.createQuery(hql);

		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value instanceof String) {
				query.setString(key, (String) value);
			} else if (value instanceof Integer) {
				query.setInteger(key, (Integer) value);
			} else if (value instanceof Double) {
				query.setDouble(key, (Double) value);
			} else if (value instanceof Boolean) {
				query.setBoolean(key, (Boolean) value);
			} else if (value instanceof Date) {
				query.setDate(key, (Date) value);
			} else if (value instanceof Float) {
				query.setFloat(key, (Float) value);
			} else if (value instanceof Long) {
				query.setLong(key, (Long) value);
			} else if (value instanceof Object[]) {
				query.setParameterList(key, (Object[]) value);
			}

		}
		List resultObjects;
		if (isUpdate) {
			final int count = query.executeUpdate();
			resultObjects = new ArrayList() {
				{
					this.add(count);
				}
			};
		} else {
			query.setFirstResult(offset);
			query.setMaxResults(max);
			resultObjects = query.list();
		}

		session.getTransaction().commit();

		return resultObjects;

	}

	/**
	 * Executes HQL query with resource filters.
	 *
	 * @param hql        - HQL to be executed
	 * @param parameters - Parameters to be set for the HQL
	 * @param isUpdate   - To be true if updates are required.
	 * @param offset     - Starting index of results
	 * @param max        - Max results
	 * @param database
	 * @return
	 */
	public static List executeHQLQueryWithResourceFilters(String hql, Map<String, Object> parameters, boolean isUpdate,
			int offset, int max, String database) {

		// A negative offset is clamped to 0; filters and query run on the factory named by
		// database.
		if (offset < 0) {
			offset = 0;
		}
		Session session = null;

		session = HibernateUtil.getSessionFactory(database).getCurrentSession();

		session.beginTransaction();
		session = applyResourceFilters(session);
		Query query = session.createQuery(hql);

		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value instanceof String) {
				query.setString(key, (String) value);
			} else if (value instanceof Integer) {
				query.setInteger(key, (Integer) value);
			} else if (value instanceof Double) {
				query.setDouble(key, (Double) value);
			} else if (value instanceof Boolean) {
				query.setBoolean(key, (Boolean) value);
			} else if (value instanceof Date) {
				query.setDate(key, (Date) value);
			} else if (value instanceof Float) {
				query.setFloat(key, (Float) value);
			} else if (value instanceof Long) {
				query.setLong(key, (Long) value);
			} else if (value instanceof Object[]) {
				query.setParameterList(key, (Object[]) value);
			}

		}
		List resultObjects;
		if (isUpdate) {
			final int count = query.executeUpdate();
			resultObjects = new ArrayList() {
				{
					this.add(count);
				}
			};
		} else {
			query.setFirstResult(offset);
			query.setMaxResults(max);
			resultObjects = query.list();
		}

		session.getTransaction().commit();

		return resultObjects;

	}

	/**
	 * Executes HQL query.
	 *
	 * @param hql             - HQL to be executed
	 * @param parameters      - Parameters to be set for the HQL
	 * @param isUpdate        - To be true if updates are required.
	 * @param offset          - Starting index of results
	 * @param max             - Max results
	 * @param onCluster
	 * @param resourceGroupId
	 * @return
	 */
	public static List executeHQLQueryWithResourceFilters(String hql, Map<String, Object> parameters, boolean isUpdate,
			int offset, int max, boolean onCluster, Long resourceGroupId) {

		if (offset < 0) {
			offset = 0;
		}
		String database = onCluster ? "clustered" : null;

		// Only null and -1 skip the lookup; paging applies only to selects.
		if (resourceGroupId != null && resourceGroupId != -1 && ClusterUtil.isClusteringEnabled()) {
			Clustermaster cm = ClusterUtil.getClusterForResourceGroupId(resourceGroupId);
			if (cm != null) {
				database = cm.getName();
			} else {
				LOGGER.warn("No node information available for resource group Id:" + resourceGroupId);
			}
		}

		Session session = null;
		session = HibernateUtil.getSessionFactory(database).getCurrentSession();

		session.beginTransaction();
		session = applyResourceFilters(session);
		Query query = session.createQuery(hql);

		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value instanceof String) {
				query.setString(key, (String) value);
			} else if (value instanceof Integer) {
				query.setInteger(key, (Integer) value);
			} else if (value instanceof Double) {
				query.setDouble(key, (Double) value);
			} else if (value instanceof Boolean) {
				query.setBoolean(key, (Boolean) value);
			} else if (value instanceof Date) {
				query.setDate(key, (Date) value);
			} else if (value instanceof Float) {
				query.setFloat(key, (Float) value);
			} else if (value instanceof Long) {
				query.setLong(key, (Long) value);
			} else if (value instanceof Object[]) {
				query.setParameterList(key, (Object[]) value);
			}

		}

		List resultObjects;
		if (isUpdate) {
			final int count = query.executeUpdate();
			resultObjects = new ArrayList() {
				{
					this.add(count);
				}
			};
		} else {
			query.setFirstResult(offset);
			query.setMaxResults(max);
			resultObjects = query.list();
		}

		session.getTransaction().commit();

		return resultObjects;

	}

	/**
	 * Executes HQL query with resource filters.
	 *
	 * @param hql
	 * @return Returns the list containing the query results, or null on failure.
	 */
	public static List executeHQLQueryWithResourceFilters(String hql) {

		Session session = null;
		List resultList = null;
		try {
			session = HibernateUtil.getSessionFactory().getCurrentSession();
			session.beginTransaction();
			// A HibernateException from applyResourceFilters is caught below like a query failure,
			// so the caller gets null.
			session = applyResourceFilters(session);
			Query q = session.createQuery(hql);
			resultList = q.list();
			session.getTransaction().commit();
		} catch (HibernateException he) {
			LOGGER.error("HibernateException ", he);
		}
		return resultList;

	}

	/**
	 * Executes HQL query with resource filters.
	 *
	 * @param hql
	 * @param database
	 * @return Returns the list containing the query results, or null on failure.
	 */
	public static List executeHQLQueryWithResourceFilters(String hql, String database) {

		Session session = null;
		List resultList = null;
		try {
			session = HibernateUtil.getSessionFactory(database).getCurrentSession();
			session.beginTransaction();
			// Same filters and null-on-HibernateException handling as the no-name overload, on the
			// factory named by database.
			session = applyResourceFilters(session);
			Query q = session.createQuery(hql);
			resultList = q.list();
			session.getTransaction().commit();
		} catch (HibernateException he) {
			LOGGER.error("HibernateException ", he);
		}
		return resultList;

	}

	/**
	 * @param hql
	 * @param onCluster
	 * @param resourceGroupId
	 * @return
	 */
	public static List executeHQLQueryWithResourceFilters(String hql, boolean onCluster, Long resourceGroupId) {

		String database = onCluster ? "clustered" : null;

		// Only null and -1 skip the lookup; failures give null as in the other single-argument
		// overloads.
		if (resourceGroupId != null && resourceGroupId != -1 && ClusterUtil.isClusteringEnabled()) {
			Clustermaster cm = ClusterUtil.getClusterForResourceGroupId(resourceGroupId);
			if (cm != null) {
				database = cm.getName();
			} else {
				LOGGER.warn("No node information available for resource group Id:" + resourceGroupId);
			}
		}

		Session session = null;
		List resultList = null;
		try {
			session = HibernateUtil.getSessionFactory(database).getCurrentSession();
			session.beginTransaction();
			session = applyResourceFilters(session);
			Query q = session.createQuery(hql);
			resultList = q.list();
			session.getTransaction().commit();
		} catch (HibernateException he) {
			LOGGER.error("HibernateException ", he);
		}
		return resultList;

	}

	/**
	 * @param hql
	 * @param firstResult
	 * @param MaxResult
	 * @return
	 */
	public static List executeHQLQueryWithResourceFilters(String hql, int firstResult, int MaxResult) {

		Session session = null;
		List resultList = null;
		try {
			session = HibernateUtil.getSessionFactory().getCurrentSession();
			session.beginTransaction();
			session = applyResourceFilters(session);
			Query q = session.createQuery(hql);
			// Paging values go to Hibernate as given, with no clamping.
			q.setFirstResult(firstResult);
			q.setMaxResults(MaxResult);
			resultList = q.list();
			session.getTransaction().commit();
		} catch (HibernateException he) {
			LOGGER.error("HibernateException ", he);
		}
		return resultList;
	}

	/**
	 * @param hql
	 * @param firstResult
	 * @param MaxResult
	 * @param database
	 * @return
	 */
	public static List executeHQLQueryWithResourceFilters(String hql, int firstResult, int MaxResult, String database) {

		Session session = null;
		List resultList = null;
		try {
			session = HibernateUtil.getSessionFactory(database).getCurrentSession();
			session.beginTransaction();
			session = applyResourceFilters(session);
			Query q = session.createQuery(hql);
			// Same paging without clamping, on the factory named by database.
			q.setFirstResult(firstResult);
			q.setMaxResults(MaxResult);
			resultList = q.list();
			session.getTransaction().commit();
		} catch (HibernateException he) {
			LOGGER.error("HibernateException ", he);
		}
		return resultList;
	}

	/**
	 * @param hql
	 * @param firstResult
	 * @param MaxResult
	 * @param onCluster
	 * @param resourceGroupId
	 * @return
	 */
	public static List executeHQLQueryWithResourceFilters(String hql, int firstResult, int MaxResult, boolean onCluster,
			Long resourceGroupId) {
		String database = onCluster ? "clustered" : null;

		// This variant looks up only positive ids, unlike the -1 test in the unpaged cluster
		// overload.
		if (resourceGroupId != null && resourceGroupId > 0L && ClusterUtil.isClusteringEnabled()) {
			Clustermaster cm = ClusterUtil.getClusterForResourceGroupId(resourceGroupId);
			if (cm != null) {
				database = cm.getName();
			} else {
				LOGGER.warn("No node information available for resource group Id:" + resourceGroupId);
			}
		}
		Session session = null;
		List resultList = null;
		try {
			session = HibernateUtil.getSessionFactory(database).getCurrentSession();
			session.beginTransaction();
			session = applyResourceFilters(session);
			Query q = session.createQuery(hql);
			q.setFirstResult(firstResult);
			q.setMaxResults(MaxResult);
			resultList = q.list();
			session.getTransaction().commit();
		} catch (HibernateException he) {
			LOGGER.error("HibernateException ", he);
		}
		return resultList;
	}

	/**
	 * Rewrites the HQL with RBAC restrictions for non-admin users when access control is enabled.
	 *
	 * @param hql
	 * @return The filtered HQL, or the original HQL if no filter applies.
	 */
	public static String applyQueryFilter(String hql) {

		// -1 stands for no known user; with it the admin check is skipped and the HQL comes back
		// unchanged.
		Long userid = -1L;
		boolean checkAdmin = false;
		try {
			ApplicationInitCache cache = CreateCacheUtil.getCache();
			// The application context bean is read from the shared cache under a fixed key; a
			// missing bean makes the next line throw, which the catch turns into
			// HibernateException.
			ApplicationContextBean bean = (ApplicationContextBean) cache.get("APPLICATION_CONTEXT_CONFIG");
			// With access control switched off the query is returned untouched and no user lookup
			// happens.
			if (!bean.isAccessControlEnabled()) {
				return hql;
			}
			HttpSession httpSession = CommonUIUtil.getLoggedInUserSession();
			// The HTTP session attribute takes precedence; the context lookup is used only when
			// there is no session or no attribute. The attribute must hold a Long, or the cast
			// fails and becomes HibernateException.
			if (httpSession != null && httpSession.getAttribute("loggedInUserId") != null) {
				userid = (Long) httpSession.getAttribute("loggedInUserId");
			} else {
				userid = CommonUIUtil.getUserIdFromContext();
			}
			// Only a user id above -1 enables the admin check; a null id from the context fails
			// here on unboxing and is reported as HibernateException.
			checkAdmin = userid > -1L;
		} catch (Exception e) {
			LOGGER.warn("Could Not RBAC this query - " + hql);
			throw new HibernateException("Could not apply access control to query", e);
		}

		try {
			// isAdmin starts true, so when checkAdmin is false the HQL is returned as is.
			boolean isAdmin = true;
			if (checkAdmin) {
				isAdmin = CommonUIUtil.isAdmin();
			}
			if (isAdmin) {
				return hql;
			}
			// Non-admin users get the HQL rewritten by RbacFilter for their id, and that rewritten
			// text replaces the caller's query at each call site here.
			return new RbacFilter().getRbacEnabledHQLQuery(hql, userid);
		} catch (Exception e) {
			LOGGER.warn("Could Not RBAC this query - " + hql);
			// Any failure is wrapped as HibernateException with the cause attached; the
			// single-argument filter queries turn it into null, the others propagate it.
			throw new HibernateException("Could not apply access control to query", e);
		}
	}

	/**
	 * @param hql
	 * @param firstResult
	 * @param MaxResult
	 * @param userids
	 * @return
	 */
	public static List executeHQLQueryWithUserids(String hql, int firstResult, int MaxResult, List<Long> userids) {

		Session session = null;
		LOGGER.debug("START:Fetching results...");
		List resultList = null;

		HttpSession httpSession = null;
		try {
			// A failure to get the HTTP session is only logged; the query then runs with the
			// caller's ids unchanged.
			try {
				httpSession = CommonUIUtil.getLoggedInUserSession();
			} catch (Exception e) {
				LOGGER.error(e.getMessage());
			}
			// When the session holds a non-empty userids list, retainAll narrows the caller's
			// list, in place, to ids present in both. Example: caller [1, 2, 3] and session [2, 3,
			// 4] leave [2, 3]. An empty or missing session list leaves it unchanged.
			if (httpSession != null && !(httpSession.getValue("userids") == null)) {
				if (!((ArrayList<Long>) httpSession.getValue("userids")).isEmpty()) {
					userids.retainAll((ArrayList<Long>) httpSession.getValue("userids"));
				}
			}
			session = HibernateUtil.getSessionFactory().getCurrentSession();
			session.beginTransaction();
			// userFilter is enabled here directly with the narrowed list, without checking the
			// access-control flag or the user's admin status.
			Filter filter = session.enableFilter("userFilter");
			filter.setParameterList("userids", userids);
			Query q = session.createQuery(hql);
			// A MaxResult of -1 means no paging: firstResult is then ignored and all rows are
			// returned.
			if (MaxResult != -1) {
				q.setFirstResult(firstResult);
				q.setMaxResults(MaxResult);
			}
			resultList = q.list();
			session.getTransaction().commit();
		} catch (HibernateException he) {
			// HibernateException yields null; other runtime exceptions, such as a
			// ClassCastException on the session attribute, propagate.
			LOGGER.error("HibernateException ", he);
			return null;
		}
		LOGGER.debug("END:Fetching results...");
		return resultList;
	}

	/**
	 * Converts a comma-separated value string to objects of the column's type.
	 *
	 * @param classObj
	 * @param column
	 * @param val
	 * @return
	 */
	public static Object[] getObject(Class classObj, String column, String val) {
		List<Object> valueArr = new ArrayList<Object>();
		// A null or empty column, or a null val, returns an empty array.
		if (column != null && !column.isEmpty() && val != null) {
			// The column's Hibernate type name drives the conversion; it is null when no property
			// has that name.
			String type = getColumnType(classObj, column);
			// The string is split on commas with no trimming. Example: "1, 2" with a type name of
			// long gives [1L, " 2"], because the leading space makes the Long constructor fail and
			// the raw piece is kept.
			String typeValue[] = val.split(",");
			for (int i = 0; i < typeValue.length; i++) {
				try {
					String typeVal = typeValue[i];
					// The type name is capitalised and prefixed with java.lang. to find a wrapper
					// class, built through its String constructor. Example: long becomes
					// java.lang.Long, and "5" becomes 5L.
					valueArr.add(
							Class.forName("java.lang." + ("" + type.charAt(0)).toUpperCase() + type.substring(1))
									.getConstructor(String.class).newInstance(typeVal));
				} catch (Exception e) {
					// Any failure, including a type name with no java.lang class or a null type,
					// keeps the piece as its original String, so the array can mix types.
					valueArr.add(typeValue[i]);
				}
			}
			return valueArr.toArray();
		}
		return valueArr.toArray();
	}

	/**
	 * @param classObj
	 * @param column
	 * @return
	 */
	public static String getColumnType(Class classObj, String column) {
		// Metadata comes from the no-name factory, so classObj must be mapped there.
		ClassMetadata classMetadata = HibernateUtil.getSessionFactory().getClassMetadata(classObj);
		// Linear scan of the mapped property names; the first exact, case-sensitive match returns
		// its Hibernate type name, and no match returns null.
		for (String propertyName : classMetadata.getPropertyNames()) {
			if (propertyName.equals(column)) {
				Type type = classMetadata.getPropertyType(propertyName);
				return type.getName();
			}
		}
		return null;
	}

	/**
	 * Executes HQL query with the risk score filter applied
	 *
	 * @param hql
	 * @param parameters
	 * @param isUpdate
	 * @return Returns the list containing the query results.
	 */
	public static List executeHQLQueryRiskscoreFilter(String hql, Map<String, Object> parameters, boolean isUpdate) {

		Session session = null;

		session = HibernateUtil.getSessionFactory().getCurrentSession();

		session.beginTransaction();
		// Uses the risk-score rewrite, which does not throw: on an error it prints the trace and
		// returns the HQL unchanged.
		hql = applyQueryFilterRiskScore(hql);
		Query query = session.createQuery(hql);

		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value instanceof String) {
				query.setString(key, (String) value);
			} else if (value instanceof Integer) {
				query.setInteger(key, (Integer) value);
			} else if (value instanceof Double) {
				query.setDouble(key, (Double) value);
			} else if (value instanceof Boolean) {
				query.setBoolean(key, (Boolean) value);
			} else if (value instanceof Timestamp) {
				query.setTimestamp(key, new Date(((Timestamp) value).getTime()));
			} else if (value instanceof Date) {
				query.setDate(key, (Date) value);
			} else if (value instanceof Float) {
				query.setFloat(key, (Float) value);
			} else if (value instanceof Long) {
				query.setLong(key, (Long) value);
			} else if (value instanceof Object[]) {
				query.setParameterList(key, (Object[]) value);
			} else if (value == null) {
				query.setParameter(key, value);
			}

		}

		List resultObjects;
		if (isUpdate) {
			final int count = query.executeUpdate();
			resultObjects = new ArrayList() {
				{
					this.add(count);
				}
			};
		} else {
			resultObjects = query.list();
		}
		session.getTransaction().commit();

		return resultObjects;

	}

	/**
	 * @param hql
	 * @return
	 */
	public static String applyQueryFilterRiskScore(String hql) {

		try {
			ApplicationInitCache cache = CreateCacheUtil.getCache();
			ApplicationContextBean bean = (ApplicationContextBean) cache.get("APPLICATION_CONTEXT_CONFIG");
			HttpSession httpSession = CommonUIUtil.getLoggedInUserSession();
			// isAdmin defaults to true and is read from the session only when a logged-in user id
			// is present, so a missing HTTP session counts as admin.
			boolean isAdmin = true;
			if (!(httpSession == null)) {
				if (!(httpSession.getValue("loggedInUserId") == null)) {
					// The attribute is unboxed to boolean; a missing isAdmin attribute throws here
					// and ends in the catch, which returns the HQL unchanged.
					isAdmin = (boolean) httpSession.getValue("isAdmin");
				}
			}
			// The access-control flag is checked after the session lookup; with it off the query
			// is returned as is.
			if (bean.isAccessControlEnabled()) {
				if (isAdmin) {
					return hql;
				}
				Long userid = (Long) httpSession.getValue("loggedInUserId");
				// RbacFilter is built with true here, unlike the no-argument construction in
				// applyQueryFilter, and applied with the user id read from the session.
				return new RbacFilter(true).getRbacEnabledHQLQuery(hql, userid);
			} else {
				return hql;
			}
		} catch (Exception e) {

			// Errors are printed and swallowed, returning the caller's HQL unchanged.
			e.printStackTrace();
			return hql;

		}

	}

	/**
	 * Enables Hibernate session filters for a logged-in non-admin user from id lists kept in the
	 * HTTP session, and returns the same Session so callers can reassign it inline.
	 */
	public static Session applyResourceFilters(Session session) {

		// The context bean is read on each call; a missing bean throws NullPointerException here,
		// outside the try, before any filter work.
		ApplicationContextBean bean = (ApplicationContextBean) CreateCacheUtil.getCache()
				.get("APPLICATION_CONTEXT_CONFIG");

		if (bean.isAccessControlEnabled()) {

			HttpSession httpSession = null;
			try {
				// A failure to get the HTTP session is logged and treated as no session, so no
				// filters are enabled.
				httpSession = CommonUIUtil.getLoggedInUserSession();

			} catch (Exception e) {
				LOGGER.error(e.getMessage());
			}
			if (!(httpSession == null)) {
				// Only a session holding a logged-in user id continues; other sessions get no
				// filters.
				if (!(httpSession.getValue("loggedInUserId") == null)) {
					try {

						CommonUIUtil.getLoggedInUserid();

						// The isAdmin attribute is unboxed; if it is missing the
						// NullPointerException is wrapped as HibernateException below. Admin users
						// get no filters.
						boolean isAdmin = (boolean) httpSession.getValue("isAdmin");

						if (!isAdmin) {
							if (session != null) {

								// resourceFilter is enabled with the resourceids list only when
								// that list is non-empty; a missing list throws and is wrapped as
								// HibernateException.
								if (!((ArrayList<Long>) httpSession.getValue("resourceids")).isEmpty()) {

									Filter rfilter = session.enableFilter("resourceFilter");

									rfilter.setParameterList("resourceids",
											(ArrayList<Long>) httpSession.getValue("resourceids"));

								}

								// rgFilter is enabled under the same non-empty resourceids test
								// and bound with the session's rgids list.
								if (!((ArrayList<Long>) httpSession.getValue("resourceids")).isEmpty()) {
									Filter rgfilter = session.enableFilter("rgFilter");
									rgfilter.setParameterList("rgids",
											(ArrayList<Long>) httpSession.getValue("rgids"));

								}

							}}
					} catch (Exception ex) {
						LOGGER.error(ex.getMessage());
						// Any failure while reading attributes or enabling filters becomes
						// HibernateException with the cause attached; the query overloads without
						// a parameter map turn it into null, the others propagate it.
						throw new HibernateException("Could not apply access control to query", ex);
					}
				}

			}}
		// The session passed in is the one returned; the filters were enabled on it in place.
		return session;
	}
	
	/**
	 * Executes an HQL query with custom filters.
	 *
	 * @param hql        - HQL to be executed.
	 * @param parameters - Parameters to be set in the HQL query for HQL binding.
	 * @param isUpdate   - To be true for updating table
	 * @param filterlist - Names of the filters to apply.
	 * @return Returns the result objects.
	 */
	public static List executeHQLQueryWithCustomFilters(String hql, Map<String, Object> parameters, boolean isUpdate,
			List<String> filterlist) {

		
		// filterlist is read here before any session work, so a null list throws
		// NullPointerException.
		LOGGER.debug("Filters - "+filterlist.toString());
		Session session = null;

		session = HibernateUtil.getSessionFactory().getCurrentSession();

		session.beginTransaction();
		// Only the names in filterlist decide which session filters are enabled; the HQL text is
		// not rewritten.
		session = applyCustomFilters(session, filterlist);
		Query query = session.createQuery(hql);

		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value instanceof String) {
				query.setString(key, (String) value);
			} else if (value instanceof Integer) {
				query.setInteger(key, (Integer) value);
			} else if (value instanceof Double) {
				query.setDouble(key, (Double) value);
			} else if (value instanceof Boolean) {
				query.setBoolean(key, (Boolean) value);
			} else if (value instanceof Timestamp) {
				query.setTimestamp(key, new Date(((Timestamp) value).getTime()));
			} else if (value instanceof Date) {
				query.setDate(key, (Date) value);
			} else if (value instanceof Float) {
				query.setFloat(key, (Float) value);
			} else if (value instanceof Long) {
				query.setLong(key, (Long) value);
			} else if (value instanceof Object[]) {
				query.setParameterList(key, (Object[]) value);
			} else if (value == null) {
				// A null value is bound explicitly; there is no List branch, so List values are
				// skipped.
				query.setParameter(key, value);
			}
		}
		List resultObjects;
		if (isUpdate) {
			final int count = query.executeUpdate();
			resultObjects = new ArrayList() {
				{
					this.add(count);
				}
			};
		} else {
			resultObjects = query.list();
		}
		session.getTransaction().commit();

		return resultObjects;
	}

	/**
	 * Execute the HQL query with custom filters.
	 *
	 * @param hql        - HQL to be executed
	 * @param parameters - Parameters to be set in the HQL query
	 * @param isUpdate   - To be true for the Updates
	 * @param database   - Database Name
	 * @param filterlist - Names of the filters to apply.
	 * @return
	 */
	public static List executeHQLQueryWithCustomFilters(String hql, Map<String, Object> parameters, boolean isUpdate,
			String database, List<String> filterlist) {
		

		// filterlist must be non-null; the filters and query then run on the factory named by
		// database, without Timestamp, List or null branches.
		LOGGER.debug("Filters - "+filterlist.toString());
		
		Session session = null;
		session = HibernateUtil.getSessionFactory(database).getCurrentSession();

		session.beginTransaction();
		session = applyCustomFilters(session, filterlist);
		Query query = session.createQuery(hql);

		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value instanceof String) {
				query.setString(key, (String) value);
			} else if (value instanceof Integer) {
				query.setInteger(key, (Integer) value);
			} else if (value instanceof Double) {
				query.setDouble(key, (Double) value);
			} else if (value instanceof Boolean) {
				query.setBoolean(key, (Boolean) value);
			} else if (value instanceof Date) {
				query.setDate(key, (Date) value);
			} else if (value instanceof Float) {
				query.setFloat(key, (Float) value);
			} else if (value instanceof Long) {
				query.setLong(key, (Long) value);
			} else if (value instanceof Object[]) {
				query.setParameterList(key, (Object[]) value);
			}
		}

		List resultObjects;
		if (isUpdate) {
			final int count = query.executeUpdate();
			resultObjects = new ArrayList() {
				{
					this.add(count);
				}
			};
		} else {
			resultObjects = query.list();
		}
		session.getTransaction().commit();
		return resultObjects;
	}

	/**
	 * Execute the HQL query with custom filters.
	 *
	 * @param hql
	 * @param parameters
	 * @param isUpdate
	 * @param onCluster
	 * @param resourceGroupId
	 * @param filterlist
	 * @return
	 */
	public static List executeHQLQueryWithCustomFilters(String hql, Map<String, Object> parameters, boolean isUpdate,
			boolean onCluster, Long resourceGroupId, List<String> filterlist) {
		
		
		

		LOGGER.debug("Filters - "+filterlist.toString());
		
		String database = onCluster ? "clustered" : null;
		// Only null and -1 skip the cluster lookup; the filters are then enabled on that
		// database's current session.
		if (resourceGroupId != null && resourceGroupId != -1 && ClusterUtil.isClusteringEnabled()) {
			Clustermaster cm = ClusterUtil.getClusterForResourceGroupId(resourceGroupId);
			if (cm != null) {
				database = cm.getName();
			} else {
				LOGGER.warn("No node information available for resource group Id:" + resourceGroupId);
			}
		}
		Session session = null;
		session = HibernateUtil.getSessionFactory(database).getCurrentSession();
		session.beginTransaction();
		session = applyCustomFilters(session, filterlist);
		Query query = session.createQuery(hql);
		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value instanceof String) {
				query.setString(key, (String) value);
			} else if (value instanceof Integer) {
				query.setInteger(key, (Integer) value);
			} else if (value instanceof Double) {
				query.setDouble(key, (Double) value);
			} else if (value instanceof Boolean) {
				query.setBoolean(key, (Boolean) value);
			} else if (value instanceof Date) {
				query.setDate(key, (Date) value);
			} else if (value instanceof Float) {
				query.setFloat(key, (Float) value);
			} else if (value instanceof Long) {
				query.setLong(key, (Long) value);
			} else if (value instanceof Object[]) {
				query.setParameterList(key, (Object[]) value);
			}

		}

		List resultObjects;
		if (isUpdate) {
			final int count = query.executeUpdate();
			resultObjects = new ArrayList() {
				{
					this.add(count);
				}
			};
		} else {
			resultObjects = query.list();
		}
		session.getTransaction().commit();

		return resultObjects;
	}

	/**
	 * Execute the HQL query with custom filters.
	 *
	 * @param hql
	 * @param parameters
	 * @param isUpdate
	 * @param offset
	 * @param max
	 * @param filterlist
	 * @return
	 */
	public static List executeHQLQueryWithCustomFilters(String hql, Map<String, Object> parameters, boolean isUpdate,
			int offset, int max, List<String> filterlist) {
		// A negative offset is clamped to 0; paging applies only to selects.
		if (offset < 0) {
			offset = 0;
		}
		
		LOGGER.debug("Filters - "+filterlist.toString());

		Session session = null;
		session = HibernateUtil.getSessionFactory().getCurrentSession();

		session.beginTransaction();
		session = applyCustomFilters(session, filterlist);
		Query query = session.createQuery(hql);

		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value instanceof String) {
				query.setString(key, (String) value);
			} else if (value instanceof Integer) {
				query.setInteger(key, (Integer) value);
			} else if (value instanceof Double) {
				query.setDouble(key, (Double) value);
			} else if (value instanceof Boolean) {
				query.setBoolean(key, (Boolean) value);
			} else if (value instanceof Date) {
				query.setDate(key, (Date) value);
			} else if (value instanceof Float) {
				query.setFloat(key, (Float) value);
			} else if (value instanceof Long) {
				query.setLong(key, (Long) value);
			} else if (value instanceof Object[]) {
				query.setParameterList(key, (Object[]) value);
			}

		}
		List resultObjects;
		if (isUpdate) {
			final int count = query.executeUpdate();
			resultObjects = new ArrayList() {
				{
					this.add(count);
				}
			};
		} else {
			query.setFirstResult(offset);
			query.setMaxResults(max);
			resultObjects = query.list();
		}

		session.getTransaction().commit();

		return resultObjects;
	}

	/**
	 * Executes the HQL query
	 *
	 * @param hql
	 * @param parameters
	 * @param isUpdate
	 * @param offset
	 * @param max
	 * @param database
	 * @param filterlist
	 * @return
	 */
	public static List executeHQLQueryWithCustomFilters(String hql, Map<String, Object> parameters, boolean isUpdate,
			int offset, int max, String database, List<String> filterlist) {

		// A negative offset is clamped to 0; filters and query run on the factory named by
		// database.
		if (offset < 0) {
			offset = 0;
		}
		
		LOGGER.debug("Filters - "+filterlist.toString());
		Session session = null;

		session = HibernateUtil.getSessionFactory(database).getCurrentSession();

		session.beginTransaction();
		session = applyCustomFilters(session, filterlist);
		Query query = session.createQuery(hql);

		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value instanceof String) {
				query.setString(key, (String) value);
			} else if (value instanceof Integer) {
				query.setInteger(key, (Integer) value);
			} else if (value instanceof Double) {
				query.setDouble(key, (Double) value);
			} else if (value instanceof Boolean) {
				query.setBoolean(key, (Boolean) value);
			} else if (value instanceof Date) {
				query.setDate(key, (Date) value);
			} else if (value instanceof Float) {
				query.setFloat(key, (Float) value);
			} else if (value instanceof Long) {
				query.setLong(key, (Long) value);
			} else if (value instanceof Object[]) {
				query.setParameterList(key, (Object[]) value);
			}
		}

		List resultObjects;
		if (isUpdate) {
			final int count = query.executeUpdate();
			resultObjects = new ArrayList() {
				{
					this.add(count);
				}
			};
		} else {
			query.setFirstResult(offset);
			query.setMaxResults(max);
			resultObjects = query.list();
		}

		session.getTransaction().commit();

		return resultObjects;

	}

	/**
	 * Executes the HQL query.
	 *
	 * @param hql
	 * @param parameters
	 * @param isUpdate
	 * @param offset
	 * @param max
	 * @param onCluster
	 * @param resourceGroupId
	 * @param filterlist
	 * @return
	 */
	public static List executeHQLQueryWithCustomFilters(String hql, Map<String, Object> parameters, boolean isUpdate,
			int offset, int max, boolean onCluster, Long resourceGroupId, List<String> filterlist) {

		if (offset < 0) {
			offset = 0;
		}
		
		LOGGER.debug("Filters - "+filterlist.toString());
		String database = onCluster ? "clustered" : null;

		// Only null and -1 skip the lookup; paging applies only to selects.
		if (resourceGroupId != null && resourceGroupId != -1 && ClusterUtil.isClusteringEnabled()) {
			Clustermaster cm = ClusterUtil.getClusterForResourceGroupId(resourceGroupId);
			if (cm != null) {
				database = cm.getName();
			} else {
				LOGGER.warn("No node information available for resource group Id:" + resourceGroupId);
			}
		}

		Session session = null;
		session = HibernateUtil.getSessionFactory(database).getCurrentSession();

		session.beginTransaction();
		session = applyCustomFilters(session, filterlist);
		Query query = session.createQuery(hql);

		for (String key : parameters.keySet()) {
			Object value = parameters.get(key);
			if (value instanceof String) {
				query.setString(key, (String) value);
			} else if (value instanceof Integer) {
				query.setInteger(key, (Integer) value);
			} else if (value instanceof Double) {
				query.setDouble(key, (Double) value);
			} else if (value instanceof Boolean) {
				query.setBoolean(key, (Boolean) value);
			} else if (value instanceof Date) {
				query.setDate(key, (Date) value);
			} else if (value instanceof Float) {
				query.setFloat(key, (Float) value);
			} else if (value instanceof Long) {
				query.setLong(key, (Long) value);
			} else if (value instanceof Object[]) {
				query.setParameterList(key, (Object[]) value);
			}

		}

		List resultObjects;
		if (isUpdate) {
			final int count = query.executeUpdate();
			resultObjects = new ArrayList() {
				{
					this.add(count);
				}
			};
		} else {
			query.setFirstResult(offset);
			query.setMaxResults(max);
			resultObjects = query.list();
		}

		session.getTransaction().commit();

		return resultObjects;

	}

	/**
	 * Executes the HQL query with custom filters
	 *
	 * @param hql
	 * @param filterlist
	 * @return
	 */
	public static List executeHQLQueryWithCustomFilters(String hql, List<String> filterlist) {

		Session session = null;
		List resultList = null;
		try {
			// This debug line is inside the try, but a null filterlist raises
			// NullPointerException, which the catch below does not handle, so it propagates rather
			// than giving null.
			LOGGER.debug("Filters - "+filterlist.toString());
			session = HibernateUtil.getSessionFactory().getCurrentSession();
			session.beginTransaction();
			session = applyCustomFilters(session, filterlist);
			Query q = session.createQuery(hql);
			resultList = q.list();
			session.getTransaction().commit();
		} catch (HibernateException he) {
			LOGGER.error("HibernateException ", he);
		}
		return resultList;

	}

	/**
	 * Executes HQL query with custom filters.
	 *
	 * @param hql
	 * @param database
	 * @param filterlist
	 * @return
	 */
	public static List executeHQLQueryWithCustomFilters(String hql, String database, List<String> filterlist) {

		Session session = null;
		List resultList = null;
		try {
			// Same null-list rule and null-on-HibernateException handling as the no-name overload,
			// on the factory named by database.
			LOGGER.debug("Filters - "+filterlist.toString());
			session = HibernateUtil.getSessionFactory(database).getCurrentSession();
			session.beginTransaction();
			session = applyCustomFilters(session, filterlist);
			Query q = session.createQuery(hql);
			resultList = q.list();
			session.getTransaction().commit();
		} catch (HibernateException he) {
			LOGGER.error("HibernateException ", he);
		}
		return resultList;

	}

	/**
	 * Executes the HQL query with custom filters
	 *
	 * @param hql
	 * @param onCluster
	 * @param resourceGroupId
	 * @param filterlist
	 * @return
	 */
	public static List executeHQLQueryWithCustomFilters(String hql, boolean onCluster, Long resourceGroupId, List<String> filterlist) {		
		// Here filterlist is read outside any try, so a null list throws before the database is
		// resolved.
		LOGGER.debug("Filters - "+filterlist.toString());
		String database = onCluster ? "clustered" : null;

		if (resourceGroupId != null && resourceGroupId != -1 && ClusterUtil.isClusteringEnabled()) {
			Clustermaster cm = ClusterUtil.getClusterForResourceGroupId(resourceGroupId);
			if (cm != null) {
				database = cm.getName();
			} else {
				LOGGER.warn("No node information available for resource group Id:" + resourceGroupId);
			}
		}

		Session session = null;
		List resultList = null;
		try {
			session = HibernateUtil.getSessionFactory(database).getCurrentSession();
			session.beginTransaction();
			session = applyCustomFilters(session, filterlist);
			Query q = session.createQuery(hql);
			resultList = q.list();
			session.getTransaction().commit();
		} catch (HibernateException he) {
			LOGGER.error("HibernateException ", he);
		}
		return resultList;

	}

	/**
	 * Execute HQL query with custom filters.
	 *
	 * @param hql
	 * @param firstResult
	 * @param MaxResult
	 * @param filterlist
	 * @return
	 */
	public static List executeHQLQueryWithCustomFilters(String hql, int firstResult, int MaxResult, List<String> filterlist) {

		Session session = null;
		List resultList = null;
		try {
			
			LOGGER.debug("Filters - "+filterlist.toString());
			session = HibernateUtil.getSessionFactory().getCurrentSession();
			session.beginTransaction();
			session = applyCustomFilters(session, filterlist);
			Query q = session.createQuery(hql);
			// Paging values go to Hibernate as given, with no clamping.
			q.setFirstResult(firstResult);
			q.setMaxResults(MaxResult);
			resultList = q.list();
			session.getTransaction().commit();
		} catch (HibernateException he) {
			LOGGER.error("HibernateException ", he);
		}
		return resultList;
	}

	/**
	 * Executes HQL query with custom filters
	 *
	 * @param hql
	 * @param firstResult
	 * @param MaxResult
	 * @param database
	 * @param filterlist
	 * @return
	 */
	public static List executeHQLQueryWithCustomFilters(String hql, int firstResult, int MaxResult, String database, List<String> filterlist) {

		Session session = null;
		List resultList = null;
		try {
			LOGGER.debug("Filters - "+filterlist.toString());
			session = HibernateUtil.getSessionFactory(database).getCurrentSession();
			session.beginTransaction();
			session = applyCustomFilters(session, filterlist);
			Query q = session.createQuery(hql);
			// Same paging without clamping, on the factory named by database.
			q.setFirstResult(firstResult);
			q.setMaxResults(MaxResult);
			resultList = q.list();
			session.getTransaction().commit();
		} catch (HibernateException he) {
			LOGGER.error("HibernateException ", he);
		}
		return resultList;
	}

	/**
	 * Executes HQL query with custom filters
	 *
	 * @param hql
	 * @param firstResult
	 * @param MaxResult
	 * @param onCluster
	 * @param resourceGroupId
	 * @param filterlist
	 * @return
	 */
	public static List executeHQLQueryWithCustomFilters(String hql, int firstResult, int MaxResult, boolean onCluster,
			Long resourceGroupId, List<String> filterlist) {
		LOGGER.debug("Filters - "+filterlist.toString());
		String database = onCluster ? "clustered" : null;

		// This variant looks up only positive ids, unlike the -1 test in the unpaged cluster
		// overload.
		if (resourceGroupId != null && resourceGroupId > 0L && ClusterUtil.isClusteringEnabled()) {
			Clustermaster cm = ClusterUtil.getClusterForResourceGroupId(resourceGroupId);
			if (cm != null) {
				database = cm.getName();
			} else {
				LOGGER.warn("No node information available for resource group Id:" + resourceGroupId);
			}
		}
		Session session = null;
		List resultList = null;
		try {
			session = HibernateUtil.getSessionFactory(database).getCurrentSession();
			session.beginTransaction();
			session = applyCustomFilters(session, filterlist);
			Query q = session.createQuery(hql);
			q.setFirstResult(firstResult);
			q.setMaxResults(MaxResult);
			resultList = q.list();
			session.getTransaction().commit();
		} catch (HibernateException he) {
			LOGGER.error("HibernateException ", he);
		}
		return resultList;
	}

	/**
	 * Applies the Custom Filter.
	 *
	 * @param session
	 * @param filterlist
	 * @return
	 */
	public static Session applyCustomFilters(Session session, List<String> filterlist) {

		// Same access-control flag and HTTP-session checks as applyResourceFilters; here the
		// caller's filter names choose which filters are enabled.
		ApplicationContextBean bean = (ApplicationContextBean) CreateCacheUtil.getCache()
				.get("APPLICATION_CONTEXT_CONFIG");

		if (bean.isAccessControlEnabled()) {

			HttpSession httpSession = null;
			try {
				httpSession = CommonUIUtil.getLoggedInUserSession();

			} catch (Exception e) {
				LOGGER.error(e.getMessage());
			}

			if (!(httpSession == null)) {
				if (!(httpSession.getValue("loggedInUserId") == null)) {
					try {

						CommonUIUtil.getLoggedInUserid();

						boolean isAdmin = (boolean) httpSession.getValue("isAdmin");
						if (!isAdmin) {
							if (session != null) {
								// Each name is compared exactly and case-sensitively against seven
								// fixed names; unknown names are ignored and an empty list enables
								// nothing. Users and Peer are gated on a non-empty userids list,
								// the other five on a non-empty resourceids list.
								for (String filtername : filterlist) {
									if (!((ArrayList<Long>) httpSession.getValue("userids")).isEmpty()
											&& filtername.equals("Users")) {
										// Users enables userFilter bound with the session's
										// userids list.
										Filter filter = session.enableFilter("userFilter");
										filter.setParameterList("userids",
												(ArrayList<Long>) httpSession.getValue("userids"));
									}
									if (!((ArrayList<Long>) httpSession.getValue("userids")).isEmpty()
											&& filtername.equals("Peer")) {
										// Peer enables peerFilter bound with the session's peerids
										// list.
										Filter pfilter = session.enableFilter("peerFilter");
										pfilter.setParameterList("peerids",
												(ArrayList<Long>) httpSession.getValue("peerids"));
									}
									if (!((ArrayList<Long>) httpSession.getValue("resourceids")).isEmpty()
											&& filtername.equals("Resources")) {
										// Resources enables resourceFilter bound with the
										// session's resourceids list.
										Filter rfilter = session.enableFilter("resourceFilter");
										rfilter.setParameterList("resourceids",
												(ArrayList<Long>) httpSession.getValue("resourceids"));
									}
									if (!((ArrayList<Long>) httpSession.getValue("resourceids")).isEmpty()
											&& filtername.equals("Resourcegroups")) {
										// Resourcegroups binds rgFilter's rgids parameter;
										// Organizations below binds orgFilter's orgids the same
										// way.
										Filter rgfilter = session.enableFilter("rgFilter");
										rgfilter.setParameterList("rgids",
												(ArrayList<Long>) httpSession.getValue("rgids"));
									}
									if (!((ArrayList<Long>) httpSession.getValue("resourceids")).isEmpty()
											&& filtername.equals("Organizations")) {
										Filter orgfilter = session.enableFilter("orgFilter");
										orgfilter.setParameterList("orgids",
												(ArrayList<Long>) httpSession.getValue("orgids"));
									}
									if (!((ArrayList<Long>) httpSession.getValue("resourceids")).isEmpty()
											&& filtername.equals("Accessaccount")) {
										// Accessaccount binds acAccFilter's acids parameter to the
										// session's accids list; Activityaccount below binds
										// actAccFilter to actids.
										Filter accfilter = session.enableFilter("acAccFilter");
										accfilter.setParameterList("acids",
												(ArrayList<Long>) httpSession.getValue("accids"));
									}
									if (!((ArrayList<Long>) httpSession.getValue("resourceids")).isEmpty()
											&& filtername.equals("Activityaccount")) {
										Filter actAccFilter = session.enableFilter("actAccFilter");
										actAccFilter.setParameterList("actids",
												(ArrayList<Long>) httpSession.getValue("actids"));
									}
								}

							}
						}
					} catch (Exception ex) {
						LOGGER.error(ex.getMessage());
						// Missing session lists or a failed enable appear as HibernateException
						// with the cause attached.
						throw new HibernateException("Could not apply access control to query", ex);
					}
				}

			}}
		return session;
	}

	/**
	 * Manual entry point: prints whether a table named Users exists on the factory chosen for a
	 * null database name, then calls QuartzUtil.getCurrentJobs.
	 */
	public static void main(String[] args) throws Exception{
		boolean found = DbUtil.tableExists("Users");
		System.out.println(" -- " + found);
	      QuartzUtil.getCurrentJobs();

	}

		/**
		 * Paged HQL with type-dispatched binding on the factory named by database; there is no
		 * resource group lookup in this overload.
		 */
		public static List executeHQLQuery(String hql, Map<String, Object> parameters, boolean isUpdate, int offset, int max,
				boolean onCluster, String database) {
			// A negative offset is clamped to 0; paging applies only to selects.
			if (offset < 0) {
				offset = 0;
			}

			Session session = null;

			session = HibernateUtil.getSessionFactory(database).getCurrentSession();
			LOGGER.debug("Getting openSession 23 ");
			session.beginTransaction();
			Query query = session.createQuery(hql);

			for (String key : parameters.keySet()) {
				Object value = parameters.get(key);
				if (value instanceof String) {
					query.setString(key, (String) value);
				} else if (value instanceof Integer) {
					query.setInteger(key, (Integer) value);
				} else if (value instanceof Double) {
					query.setDouble(key, (Double) value);
				} else if (value instanceof Boolean) {
					query.setBoolean(key, (Boolean) value);
				} else if (value instanceof Timestamp) {
					// The Timestamp goes straight to setTimestamp; there is no List branch, so
					// List values are skipped.
					query.setTimestamp(key, (Date) value);
				} else if (value instanceof Date) {
					query.setDate(key, (Date) value);
				} else if (value instanceof Float) {
					query.setFloat(key, (Float) value);
				} else if (value instanceof Long) {
					query.setLong(key, (Long) value);
				} else if (value instanceof Object[]) {
					query.setParameterList(key, (Object[]) value);
				}

			}
			List resultObjects;
			if (isUpdate) {
				final int count = query.executeUpdate();
				resultObjects = new ArrayList() {
					{
						this.add(count);
					}
				};
			} else {
				query.setFirstResult(offset);
				query.setMaxResults(max);
				resultObjects = query.list();
			}

			session.getTransaction().commit();
			LOGGER.debug("Close openSession 23 ");
			return resultObjects;

		}

		/**
		 * Runs the access-control rewrite and then the query on the factory named by database,
		 * with no paging and no resource group lookup.
		 */
		public static List executeHQLQueryWithFilters(String hql, Map<String, Object> parameters, boolean isUpdate, boolean onCluster,
				String database) {
			Session session = null;
			session = HibernateUtil.getSessionFactory(database).getCurrentSession();

			session.beginTransaction();
			// With no try in this method, a HibernateException from applyQueryFilter propagates to
			// the caller.
			hql = applyQueryFilter(hql);
			Query query = session.createQuery(hql);

			for (String key : parameters.keySet()) {
				Object value = parameters.get(key);
				if (value instanceof String) {
					query.setString(key, (String) value);
				} else if (value instanceof Integer) {
					query.setInteger(key, (Integer) value);
				} else if (value instanceof Double) {
					query.setDouble(key, (Double) value);
				} else if (value instanceof Boolean) {
					query.setBoolean(key, (Boolean) value);
				} else if (value instanceof Timestamp) {
					query.setTimestamp(key, (Date) value);
				} else if (value instanceof Date) {
					query.setDate(key, (Date) value);
				} else if (value instanceof Float) {
					query.setFloat(key, (Float) value);
				} else if (value instanceof Long) {
					query.setLong(key, (Long) value);
				} else if (value instanceof List) {
					query.setParameterList(key, (List) value);
				} else if (value instanceof Object[]) {
					query.setParameterList(key, (Object[]) value);
				}
			}

			List resultObjects;
			if (isUpdate) {
				final int count = query.executeUpdate();
				resultObjects = new ArrayList() {
					{
						this.add(count);
					}
				};
			} else {
				resultObjects = query.list();
			}

			session.getTransaction().commit();
			return resultObjects;
		}

		/**
		 * Paged query with resource filters enabled on the current session of the factory named by
		 * database.
		 */
		public static List executeHQLQueryWithResourceFilters(String hql, Map<String, Object> parameters, boolean isUpdate,
				int offset, int max, boolean onCluster, String database) {

			if (offset < 0) {
				offset = 0;
			}
			Session session = null;

			session = HibernateUtil.getSessionFactory(database).getCurrentSession();

			session.beginTransaction();
			// Filters are enabled after the transaction begins and before the query is built; a
			// HibernateException from applyResourceFilters propagates.
			session = applyResourceFilters(session);
			Query query = session.createQuery(hql);

			for (String key : parameters.keySet()) {
				Object value = parameters.get(key);
				if (value instanceof String) {
					query.setString(key, (String) value);
				} else if (value instanceof Integer) {
					query.setInteger(key, (Integer) value);
				} else if (value instanceof Double) {
					query.setDouble(key, (Double) value);
				} else if (value instanceof Boolean) {
					query.setBoolean(key, (Boolean) value);
				} else if (value instanceof Date) {
					query.setDate(key, (Date) value);
				} else if (value instanceof Float) {
					query.setFloat(key, (Float) value);
				} else if (value instanceof Long) {
					query.setLong(key, (Long) value);
				} else if (value instanceof Object[]) {
					query.setParameterList(key, (Object[]) value);
				}

			}

			List resultObjects;
			if (isUpdate) {
				final int count = query.executeUpdate();
				resultObjects = new ArrayList() {
					{
						this.add(count);
					}
				};
			} else {
				query.setFirstResult(offset);
				query.setMaxResults(max);
				resultObjects = query.list();
			}

			session.getTransaction().commit();

			return resultObjects;

		}

		/**
		 * Unpaged query with resource filters on the factory named by database; the update branch
		 * returns the count as a one-element list.
		 */
		public static List executeHQLQueryWithResourceFilters(String hql, Map<String, Object> parameters, boolean isUpdate,
				boolean onCluster, String database) {

			Session session = null;
			session = HibernateUtil.getSessionFactory(database).getCurrentSession();

			session.beginTransaction();
			// Same filter step as the paged overload; Timestamps go through setDate, and Lists and
			// nulls are skipped in the binding below.
			session = applyResourceFilters(session);
			Query query = session.createQuery(hql);

			for (String key : parameters.keySet()) {
				Object value = parameters.get(key);
				if (value instanceof String) {
					query.setString(key, (String) value);
				} else if (value instanceof Integer) {
					query.setInteger(key, (Integer) value);
				} else if (value instanceof Double) {
					query.setDouble(key, (Double) value);
				} else if (value instanceof Boolean) {
					query.setBoolean(key, (Boolean) value);
				} else if (value instanceof Date) {
					query.setDate(key, (Date) value);
				} else if (value instanceof Float) {
					query.setFloat(key, (Float) value);
				} else if (value instanceof Long) {
					query.setLong(key, (Long) value);
				} else if (value instanceof Object[]) {
					query.setParameterList(key, (Object[]) value);
				}

			}

			List resultObjects;
			if (isUpdate) {
				final int count = query.executeUpdate();
				resultObjects = new ArrayList() {
					{
						this.add(count);
					}
				};
			} else {
				resultObjects = query.list();
			}
			session.getTransaction().commit();

			return resultObjects;
		}

}
